/*
 * Holds typed references to every view of the SMS-code login layout, so callers avoid repeated
 * lookups. A caller gets an instance either from inflate, which builds
 * R.layout.activity_phone_sms_login and passes the new root to bind, or from bind on a root that
 * is already inflated. bind looks up all fifteen required child ids in a fixed order and calls the
 * private constructor only when every lookup succeeds, so each public field of an existing
 * instance is non-null. Instances never change after construction, and getRoot hands back the
 * RelativeLayout root for setContentView or for adding to a container.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

/**
 * 验证码登录页面
 */

public final class ActivityPhoneSmsLoginBinding implements ViewBinding {
  /**
   * The inflated layout's root, reachable only through getRoot. bind casts it to RelativeLayout,
   * so the layout's root element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnQq;

  /**
   * Typed as EditText, so the view found under btn_send_sms is cast to EditText when bind looks it
   * up; a view of another type there fails with ClassCastException.
   */
  @NonNull
  public final EditText btnSendSms;

  @NonNull
  public final Button btnWX;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editSmsCode;

  @NonNull
  public final LinearLayout lineQqWx;

  @NonNull
  public final ImageView loginClose;

  @NonNull
  public final TextView textAgreement;

  @NonNull
  public final TextView textBind;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textPolicy;

  @NonNull
  public final TextView textShowThree;

  @NonNull
  public final CheckBox userAgreement;

  private ActivityPhoneSmsLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBind,
      @NonNull Button btnLogin, @NonNull Button btnQq, @NonNull EditText btnSendSms,
      @NonNull Button btnWX, @NonNull EditText editPhone, @NonNull EditText editSmsCode,
      @NonNull LinearLayout lineQqWx, @NonNull ImageView loginClose,
      @NonNull TextView textAgreement, @NonNull TextView textBind, @NonNull TextView textLogin,
      @NonNull TextView textPolicy, @NonNull TextView textShowThree,
      @NonNull CheckBox userAgreement) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnLogin = btnLogin;
    this.btnQq = btnQq;
    this.btnSendSms = btnSendSms;
    this.btnWX = btnWX;
    this.editPhone = editPhone;
    this.editSmsCode = editSmsCode;
    this.lineQqWx = lineQqWx;
    this.loginClose = loginClose;
    this.textAgreement = textAgreement;
    this.textBind = textBind;
    this.textLogin = textLogin;
    this.textPolicy = textPolicy;
    this.textShowThree = textShowThree;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached. The caller attaches it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build LayoutParams and return the
    // layout's own root instead of the parent. Attachment is done separately below, so the layout
    // root is always the value handed to bind.
    View root = inflater.inflate(R.layout.activity_phone_sms_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSmsLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id that
    // failed. A successful pass returns from inside the block, so the code after it runs only on a
    // break.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      Button btnQq = rootView.findViewById(id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_send_sms;
      EditText btnSendSms = rootView.findViewById(id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.btn_w_x;
      Button btnWX = rootView.findViewById(id);
      if (btnWX == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_sms_code;
      EditText editSmsCode = rootView.findViewById(id);
      if (editSmsCode == null) {
        break missingId;
      }

      id = R.id.line_qq_wx;
      LinearLayout lineQqWx = rootView.findViewById(id);
      if (lineQqWx == null) {
        break missingId;
      }

      id = R.id.login_close;
      ImageView loginClose = rootView.findViewById(id);
      if (loginClose == null) {
        break missingId;
      }

      id = R.id.text_agreement;
      TextView textAgreement = rootView.findViewById(id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.text_bind;
      TextView textBind = rootView.findViewById(id);
      if (textBind == null) {
        break missingId;
      }

      id = R.id.text_login;
      TextView textLogin = rootView.findViewById(id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_policy;
      TextView textPolicy = rootView.findViewById(id);
      if (textPolicy == null) {
        break missingId;
      }

      id = R.id.text_show_three;
      TextView textShowThree = rootView.findViewById(id);
      if (textShowThree == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      CheckBox userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several parameters share a
      // type (four Buttons, three EditTexts, five TextViews), so a swap would still compile.
      return new ActivityPhoneSmsLoginBinding((RelativeLayout) rootView, btnBind, btnLogin, btnQq,
          btnSendSms, btnWX, editPhone, editSmsCode, lineQqWx, loginClose, textAgreement, textBind,
          textLogin, textPolicy, textShowThree, userAgreement);
    }
    // Turns the numeric id into its resource name in the usual package:type/entry form, for
    // example "com.easy.test:id/edit_phone" when the phone field is missing. getResourceName
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
