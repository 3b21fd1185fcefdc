/*
 * Binds layout activity_update_pay to a button, four text inputs and a TextView, all under a
 * LinearLayout root. inflate produces the view tree and passes its root to bind. bind resolves the
 * six children by id before calling the private constructor. A missing child makes bind throw, so
 * no binding is returned with an unset field.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityUpdatePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdateSure;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editRepeatPassword;

  @NonNull
  public final EditText editSmsCode;

  /**
   * Looked up under R.id.send_sms; it is typed TextView, so any TextView subclass in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final TextView sendSms;

  /**
   * Reached only from bind after all six views were found, so every final field is assigned once
   * and is non-null.
   */
  private ActivityUpdatePayBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdateSure,
      @NonNull EditText editPassword, @NonNull EditText editPhone,
      @NonNull EditText editRepeatPassword, @NonNull EditText editSmsCode,
      @NonNull TextView sendSms) {
    this.rootView = rootView;
    this.btnUpdateSure = btnUpdateSure;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.editRepeatPassword = editRepeatPassword;
    this.editSmsCode = editSmsCode;
    this.sendSms = sendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach false and added to parent only when attachToParent is true.
   * parent must then be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityUpdatePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Because id is updated before each lookup, a break carries the id of the first missing view
    // to the throw below. With editPhone and editSmsCode both absent, only editPhone is named.
    missingId: {
      id = R.id.btnUpdateSure;
      Button btnUpdateSure = rootView.findViewById(id);
      if (btnUpdateSure == null) {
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

      id = R.id.editSmsCode;
      EditText editSmsCode = rootView.findViewById(id);
      if (editSmsCode == null) {
        break missingId;
      }

      id = R.id.send_sms;
      TextView sendSms = rootView.findViewById(id);
      if (sendSms == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityUpdatePayBinding((LinearLayout) rootView, btnUpdateSure, editPassword,
          editPhone, editRepeatPassword, editSmsCode, sendSms);
    }
    // getResourceName yields the package:id/name form for the message, such as one ending in
    // id/editSmsCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
