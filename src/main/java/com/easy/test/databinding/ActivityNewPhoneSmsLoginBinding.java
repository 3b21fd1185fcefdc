/*
 * Wraps the login layout's root RelativeLayout and twenty-one of its child views in one object, so
 * callers reach them as typed final fields instead of repeating id lookups. Creation runs one way:
 * either inflate overload loads the layout and hands its root to bind, or a caller passes an
 * already inflated root straight to bind. bind resolves every child by id in field order and calls
 * the private constructor only after all of them are found. An instance therefore always holds a
 * non-null reference in each field, and a layout lacking any listed id makes bind throw instead of
 * returning a partial object.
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

public final class ActivityNewPhoneSmsLoginBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot; it is the view a host
   * attaches in order to show this screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnQq;

  @NonNull
  public final EditText btnSendSms;

  @NonNull
  public final Button btnWX;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editSmsCode;

  @NonNull
  public final TextView examTitle01;

  @NonNull
  public final TextView examTitle02;

  @NonNull
  public final LinearLayout lineQqWx;

  @NonNull
  public final ImageView loginClose;

  @NonNull
  public final LinearLayout mainPhoneView;

  @NonNull
  public final LinearLayout mainSmsView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView textAgreement;

  @NonNull
  public final TextView textBind;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textPolicy;

  @NonNull
  public final LinearLayout textShareView;

  @NonNull
  public final TextView textShowThree;

  @NonNull
  public final CheckBox userAgreement;

  private ActivityNewPhoneSmsLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBind,
      @NonNull Button btnLogin, @NonNull Button btnQq, @NonNull EditText btnSendSms,
      @NonNull Button btnWX, @NonNull EditText editPhone, @NonNull EditText editSmsCode,
      @NonNull TextView examTitle01, @NonNull TextView examTitle02, @NonNull LinearLayout lineQqWx,
      @NonNull ImageView loginClose, @NonNull LinearLayout mainPhoneView,
      @NonNull LinearLayout mainSmsView, @NonNull RelativeLayout mainView,
      @NonNull TextView textAgreement, @NonNull TextView textBind, @NonNull TextView textLogin,
      @NonNull TextView textPolicy, @NonNull LinearLayout textShareView,
      @NonNull TextView textShowThree, @NonNull CheckBox userAgreement) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnLogin = btnLogin;
    this.btnQq = btnQq;
    this.btnSendSms = btnSendSms;
    this.btnWX = btnWX;
    this.editPhone = editPhone;
    this.editSmsCode = editSmsCode;
    this.examTitle01 = examTitle01;
    this.examTitle02 = examTitle02;
    this.lineQqWx = lineQqWx;
    this.loginClose = loginClose;
    this.mainPhoneView = mainPhoneView;
    this.mainSmsView = mainSmsView;
    this.mainView = mainView;
    this.textAgreement = textAgreement;
    this.textBind = textBind;
    this.textLogin = textLogin;
    this.textPolicy = textPolicy;
    this.textShareView = textShareView;
    this.textShowThree = textShowThree;
    this.userAgreement = userAgreement;
  }

  /**
   * Returns the same root instance on every call; no views are created or looked up here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: inflates without a parent and does not attach, so the root gets
   * no parent-derived layout params until something adds it.
   */
  @NonNull
  public static ActivityNewPhoneSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it receives the root through
   * addView below.
   */
  @NonNull
  public static ActivityNewPhoneSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root, and attaching happens only in the explicit addView, before bind runs.
    View root = inflater.inflate(R.layout.activity_new_phone_sms_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each assignment from findViewById casts to the field's type, so a view of another class under
   * a listed id throws ClassCastException rather than breaking out.
   */
  @NonNull
  public static ActivityNewPhoneSmsLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Labelled block: a failed lookup leaves id holding the id that failed and jumps past the
    // return to the throw. Falling through to the return means all lookups found a view.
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

      id = R.id.btn_WX;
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

      id = R.id.exam_title01;
      TextView examTitle01 = rootView.findViewById(id);
      if (examTitle01 == null) {
        break missingId;
      }

      id = R.id.exam_title02;
      TextView examTitle02 = rootView.findViewById(id);
      if (examTitle02 == null) {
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

      id = R.id.main_phone_view;
      LinearLayout mainPhoneView = rootView.findViewById(id);
      if (mainPhoneView == null) {
        break missingId;
      }

      id = R.id.main_sms_view;
      LinearLayout mainSmsView = rootView.findViewById(id);
      if (mainSmsView == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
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

      id = R.id.text_share_View;
      LinearLayout textShareView = rootView.findViewById(id);
      if (textShareView == null) {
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

      // Reached only when all twenty-one lookups returned views. The root is cast here, after the
      // lookups, so a root that is not a RelativeLayout fails with ClassCastException at this
      // point.
      return new ActivityNewPhoneSmsLoginBinding((RelativeLayout) rootView, btnBind, btnLogin,
          btnQq, btnSendSms, btnWX, editPhone, editSmsCode, examTitle01, examTitle02, lineQqWx,
          loginClose, mainPhoneView, mainSmsView, mainView, textAgreement, textBind, textLogin,
          textPolicy, textShareView, textShowThree, userAgreement);
    }
    // Turns the failing int id into its package-qualified resource name. For example, a layout
    // without btn_login passes the first check, stops at the second and reports a name ending in
    // id/btn_login. Later ids are never checked, so only the first absent view in field order
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes an absent view fail at bind time, not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
