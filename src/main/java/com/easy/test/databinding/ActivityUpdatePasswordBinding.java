/*
 * Binds layout activity_update_password to one button, four text inputs and a TextView under a
 * LinearLayout root. Either inflate overload turns the layout into a view tree and hands its root
 * to bind. bind finds the six children by id and only then builds the binding through the private
 * constructor. If any child is absent, bind throws instead, so every returned binding has all
 * fields filled.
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

public final class ActivityUpdatePasswordBinding implements ViewBinding {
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
   * Looked up under R.id.send_sms and typed TextView, so the layout may place any TextView
   * subclass there, a Button included.
   */
  @NonNull
  public final TextView sendSms;

  /**
   * Only bind reaches this, after every lookup has succeeded, so none of these final fields is
   * ever null.
   */
  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdateSure, @NonNull EditText editPassword, @NonNull EditText editPhone,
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
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, and the root is added to parent afterwards only if
   * attachToParent is true. A null parent with attachToParent true throws a NullPointerException
   * at addView.
   */
  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below and stop at the first null. send_sms is checked last, so it
    // is reported only when the five views before it are all present.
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

      // The cast throws ClassCastException unless the bound root is a LinearLayout.
      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, btnUpdateSure, editPassword,
          editPhone, editRepeatPassword, editSmsCode, sendSms);
    }
    // The message names the id in package:id/name form, for example ending in id/send_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
