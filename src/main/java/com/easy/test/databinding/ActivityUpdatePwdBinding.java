/*
 * Binds layout activity_update_pwd to two buttons and four text inputs under a LinearLayout root.
 * Either inflate overload creates the view tree and passes its root to bind. bind finds all six
 * children by id and then calls the private constructor. When any child is missing, bind throws
 * rather than returning a binding, so callers never see a null field.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendSms;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editRepeatPassword;

  /**
   * Only bind calls this, once every lookup has succeeded, so each final field is set exactly once
   * and non-null.
   */
  private ActivityUpdatePwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendSms,
      @NonNull Button btnSubmit, @NonNull EditText editCode, @NonNull EditText editPassword,
      @NonNull EditText editPhone, @NonNull EditText editRepeatPassword) {
    this.rootView = rootView;
    this.btnSendSms = btnSendSms;
    this.btnSubmit = btnSubmit;
    this.editCode = editCode;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.editRepeatPassword = editRepeatPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and attached to parent by hand only when attachToParent is true.
   * parent must be non-null in that case, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is assigned before every lookup, so a break leaves the first missing view's id for the
    // message. For example, btnSubmit wins over editRepeatPassword when both are absent.
    missingId: {
      id = R.id.btnSendSms;
      Button btnSendSms = rootView.findViewById(id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editRepeatPassword;
      EditText editRepeatPassword = rootView.findViewById(id);
      if (editRepeatPassword == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new ActivityUpdatePwdBinding((LinearLayout) rootView, btnSendSms, btnSubmit, editCode,
          editPassword, editPhone, editRepeatPassword);
    }
    // getResourceName converts the id to package:id/name, so a missing editCode yields a message
    // ending in id/editCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
