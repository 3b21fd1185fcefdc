/*
 * Binds the dialog_withdrawal layout: a cancel TextView and three nested LinearLayouts under a
 * LinearLayout root. Both inflate overloads produce the view tree and call bind, which resolves
 * btn_share_cancel, line_Alipay, line_bank and line_wechat in that order. Only when all four are
 * found does bind call the private constructor, so a returned binding has every field non-null;
 * otherwise it throws, naming the first missing ID.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class DialogWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShareCancel;

  @NonNull
  public final LinearLayout lineAlipay;

  @NonNull
  public final LinearLayout lineBank;

  @NonNull
  public final LinearLayout lineWechat;

  private DialogWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnShareCancel, @NonNull LinearLayout lineAlipay,
      @NonNull LinearLayout lineBank, @NonNull LinearLayout lineWechat) {
    this.rootView = rootView;
    this.btnShareCancel = btnShareCancel;
    this.lineAlipay = lineAlipay;
    this.lineBank = lineBank;
    this.lineWechat = lineWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_withdrawal, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, execution reaches this line and throws
      // NullPointerException, so a parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      // The same ID, btn_share_cancel, is bound in DialogShareBinding as well; each lookup is
      // confined to the root passed to bind, so the two never clash.
      id = R.id.btn_share_cancel;
      TextView btnShareCancel = rootView.findViewById(id);
      if (btnShareCancel == null) {
        break missingId;
      }

      id = R.id.line_Alipay;
      LinearLayout lineAlipay = rootView.findViewById(id);
      if (lineAlipay == null) {
        break missingId;
      }

      id = R.id.line_bank;
      LinearLayout lineBank = rootView.findViewById(id);
      if (lineBank == null) {
        break missingId;
      }

      id = R.id.line_wechat;
      LinearLayout lineWechat = rootView.findViewById(id);
      if (lineWechat == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two LinearLayouts would still
      // compile but bind the wrong views to lineAlipay, lineBank or lineWechat.
      return new DialogWithdrawalBinding((LinearLayout) rootView, btnShareCancel, lineAlipay,
          lineBank, lineWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
