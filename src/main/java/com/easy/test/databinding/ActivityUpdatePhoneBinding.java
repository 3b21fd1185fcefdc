/*
 * Binds layout activity_update_phone to a button, three text inputs and a TextView under a
 * LinearLayout root. inflate builds the view tree and passes the root to bind. bind checks the
 * five children by id and only then constructs the binding. Any missing child makes bind throw, so
 * a returned binding always has all five fields filled.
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

public final class ActivityUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdateSure;

  @NonNull
  public final EditText editNewPhone;

  @NonNull
  public final EditText editOldPhone;

  @NonNull
  public final EditText editSmsCode;

  /**
   * Looked up under R.id.send_sms and typed TextView, so any TextView subclass in the layout
   * matches.
   */
  @NonNull
  public final TextView sendSms;

  /**
   * bind is the only caller, and it reaches here only after all five lookups returned non-null.
   */
  private ActivityUpdatePhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdateSure,
      @NonNull EditText editNewPhone, @NonNull EditText editOldPhone,
      @NonNull EditText editSmsCode, @NonNull TextView sendSms) {
    this.rootView = rootView;
    this.btnUpdateSure = btnUpdateSure;
    this.editNewPhone = editNewPhone;
    this.editOldPhone = editOldPhone;
    this.editSmsCode = editSmsCode;
    this.sendSms = sendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when requested. attachToParent
   * true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the order below and stop at the first null, leaving that view's id in id. If
    // editNewPhone and send_sms are both missing, editNewPhone is reported.
    missingId: {
      id = R.id.btnUpdateSure;
      Button btnUpdateSure = rootView.findViewById(id);
      if (btnUpdateSure == null) {
        break missingId;
      }

      id = R.id.editNewPhone;
      EditText editNewPhone = rootView.findViewById(id);
      if (editNewPhone == null) {
        break missingId;
      }

      id = R.id.editOldPhone;
      EditText editOldPhone = rootView.findViewById(id);
      if (editOldPhone == null) {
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

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityUpdatePhoneBinding((LinearLayout) rootView, btnUpdateSure, editNewPhone,
          editOldPhone, editSmsCode, sendSms);
    }
    // The message carries the id's package:id/name form, for example ending in id/editOldPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
