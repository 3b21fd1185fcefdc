/*
 * Binds the settings screen: nine Buttons and an included title layout beneath a RelativeLayout
 * root. Both inflate overloads load activity_setting and defer to bind. bind resolves the nine
 * buttons and then the title in a fixed order, wraps the title in IncludeFoobar2Binding and builds
 * the instance. The first absent ID ends the lookup and is reported by resource name.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAbout;

  @NonNull
  public final Button btnAddress;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final Button btnExitLogin;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnUpdatePay;

  @NonNull
  public final Button btnUpdatePhone;

  @NonNull
  public final Button closeAccount;

  @NonNull
  public final Button pushAccount;

  /**
   * Typed as the included layout's binding, not as a View; the title's root view is not kept as a
   * separate field.
   */
  @NonNull
  public final IncludeFoobar2Binding title;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAbout,
      @NonNull Button btnAddress, @NonNull Button btnBind, @NonNull Button btnExitLogin,
      @NonNull Button btnPay, @NonNull Button btnUpdatePay, @NonNull Button btnUpdatePhone,
      @NonNull Button closeAccount, @NonNull Button pushAccount,
      @NonNull IncludeFoobar2Binding title) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnAddress = btnAddress;
    this.btnBind = btnBind;
    this.btnExitLogin = btnExitLogin;
    this.btnPay = btnPay;
    this.btnUpdatePay = btnUpdatePay;
    this.btnUpdatePhone = btnUpdatePhone;
    this.closeAccount = closeAccount;
    this.pushAccount = pushAccount;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_about;
      Button btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_address;
      Button btnAddress = rootView.findViewById(id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      // Each R.id here names a view that must exist inside this tree. An ID that is defined but
      // placed in another layout still compiles, yet makes this lookup return null.
      id = R.id.btnExitLogin;
      Button btnExitLogin = rootView.findViewById(id);
      if (btnExitLogin == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnUpdatePay;
      Button btnUpdatePay = rootView.findViewById(id);
      if (btnUpdatePay == null) {
        break missingId;
      }

      id = R.id.btnUpdatePhone;
      Button btnUpdatePhone = rootView.findViewById(id);
      if (btnUpdatePhone == null) {
        break missingId;
      }

      id = R.id.close_account;
      Button closeAccount = rootView.findViewById(id);
      if (closeAccount == null) {
        break missingId;
      }

      id = R.id.push_account;
      Button pushAccount = rootView.findViewById(id);
      if (pushAccount == null) {
        break missingId;
      }

      // The title is looked up last, so any missing button is reported before a missing title.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Errors thrown by IncludeFoobar2Binding.bind are not caught here and leave this method as
      // they are, without the missing-ID message.
      IncludeFoobar2Binding binding_title = IncludeFoobar2Binding.bind(title);

      // The cast assumes activity_setting's root is a RelativeLayout. The nine Buttons share one
      // type, so argument order alone pairs each with its field.
      return new ActivitySettingBinding((RelativeLayout) rootView, btnAbout, btnAddress, btnBind,
          btnExitLogin, btnPay, btnUpdatePay, btnUpdatePhone, closeAccount, pushAccount,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
