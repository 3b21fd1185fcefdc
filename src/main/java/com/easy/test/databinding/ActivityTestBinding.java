/*
 * Gives typed access to the seven required views of the activity_test layout: four buttons, two
 * edit texts and one text view under a LinearLayout root. inflate creates the layout and passes
 * its root to bind, which resolves the ids one after another and throws on the first that is
 * absent, naming it. An instance exists only after every lookup succeeds, so all fields are
 * non-null.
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

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetUserInfo;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegiter;

  @NonNull
  public final Button btnUnRegiter;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetUserInfo,
      @NonNull Button btnLogin, @NonNull Button btnRegiter, @NonNull Button btnUnRegiter,
      @NonNull EditText editAccount, @NonNull EditText editPassword, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnGetUserInfo = btnGetUserInfo;
    this.btnLogin = btnLogin;
    this.btnRegiter = btnRegiter;
    this.btnUnRegiter = btnUnRegiter;
    this.editAccount = editAccount;
    this.editPassword = editPassword;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root itself. Passing
    // true would return the parent instead, and bind would then search and cast the wrong tree.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, so when several views are missing, only the first is
    // reported; btn_get_user_info is reported whenever it is absent.
    missingId: {
      id = R.id.btn_get_user_info;
      Button btnGetUserInfo = rootView.findViewById(id);
      if (btnGetUserInfo == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_regiter;
      Button btnRegiter = rootView.findViewById(id);
      if (btnRegiter == null) {
        break missingId;
      }

      id = R.id.btn_un_regiter;
      Button btnUnRegiter = rootView.findViewById(id);
      if (btnUnRegiter == null) {
        break missingId;
      }

      id = R.id.edit_account;
      EditText editAccount = rootView.findViewById(id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, btnGetUserInfo, btnLogin, btnRegiter,
          btnUnRegiter, editAccount, editPassword, tvText);
    }
    // Reached only by a break, never by falling through, since the block ends with a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
