/*
 * Holds typed references to the six child views of the dialog_pay_num layout: a close button, a
 * PwdEditText from the app's view package and four text views. inflate builds the tree under a
 * LinearLayout root and hands it to bind, which looks up all six IDs one after another and only
 * then calls the private constructor. Because each check exits on the first null, the exception
 * names the first missing ID in lookup order, and a returned binding has all six fields set.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.ui.view.PwdEditText;

public final class DialogPayNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final PwdEditText editText0;

  @NonNull
  public final TextView tvMoneyHint;

  @NonNull
  public final TextView tvTypeHint;

  @NonNull
  public final TextView tvWithdrawalMoney;

  @NonNull
  public final TextView tvWithdrawalytype;

  private DialogPayNumBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull PwdEditText editText0, @NonNull TextView tvMoneyHint, @NonNull TextView tvTypeHint,
      @NonNull TextView tvWithdrawalMoney, @NonNull TextView tvWithdrawalytype) {
    // The constructor is private and only bind calls it, so no binding exists whose fields skipped
    // the null checks.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.editText0 = editText0;
    this.tvMoneyHint = tvMoneyHint;
    this.tvTypeHint = tvTypeHint;
    this.tvWithdrawalMoney = tvWithdrawalMoney;
    this.tvWithdrawalytype = tvWithdrawalytype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayNumBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.editText0;
      // The result of findViewById is assigned to PwdEditText without a check, so a view of
      // another class with this ID throws ClassCastException here rather than the
      // NullPointerException below.
      PwdEditText editText0 = rootView.findViewById(id);
      if (editText0 == null) {
        break missingId;
      }

      id = R.id.tv_money_hint;
      TextView tvMoneyHint = rootView.findViewById(id);
      if (tvMoneyHint == null) {
        break missingId;
      }

      id = R.id.tv_type_hint;
      TextView tvTypeHint = rootView.findViewById(id);
      if (tvTypeHint == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_money;
      TextView tvWithdrawalMoney = rootView.findViewById(id);
      if (tvWithdrawalMoney == null) {
        break missingId;
      }

      // Lookup order matters only for the error: if tv_money_hint and tv_withdrawalytype were both
      // absent, the message would name tv_money_hint, since the block is left at the first null.
      id = R.id.tv_withdrawalytype;
      TextView tvWithdrawalytype = rootView.findViewById(id);
      if (tvWithdrawalytype == null) {
        break missingId;
      }

      return new DialogPayNumBinding((LinearLayout) rootView, btnClose, editText0, tvMoneyHint,
          tvTypeHint, tvWithdrawalMoney, tvWithdrawalytype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
