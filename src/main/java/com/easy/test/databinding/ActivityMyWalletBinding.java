/*
 * Binds the activity_my_wallet layout to ten typed views under a LinearLayout root: two TextViews,
 * an ImageView, two RadioButtons in a RadioGroup, two ListViews, a RelativeLayout and a
 * SmartRefreshLayout. Both inflate overloads inflate the layout and then call bind. bind looks up
 * every id in a fixed order and builds the binding only when all are found. If one is missing, it
 * throws a NullPointerException carrying that id's resource name, so a layout edit that drops or
 * renames any of these ids fails at bind time and not later at use.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the capitalised name of its id, R.id.Withdrawal, exactly as declared.
   */
  @NonNull
  public final TextView Withdrawal;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RadioButton btnPaymentDetails;

  @NonNull
  public final RadioButton btnWithdrawalRecord;

  /**
   * listMyPayment and listMyWithdrawal are two separate ListViews found by different ids.
   */
  @NonNull
  public final ListView listMyPayment;

  @NonNull
  public final ListView listMyWithdrawal;

  @NonNull
  public final RelativeLayout noCollectHint;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final RadioGroup walletGroup;

  /**
   * Parameter order must match the argument order in bind's constructor call. Both ListViews and
   * both RadioButtons could be swapped without a compile error.
   */
  private ActivityMyWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView Withdrawal,
      @NonNull ImageView btnBack, @NonNull RadioButton btnPaymentDetails,
      @NonNull RadioButton btnWithdrawalRecord, @NonNull ListView listMyPayment,
      @NonNull ListView listMyWithdrawal, @NonNull RelativeLayout noCollectHint,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvMoney,
      @NonNull RadioGroup walletGroup) {
    this.rootView = rootView;
    this.Withdrawal = Withdrawal;
    this.btnBack = btnBack;
    this.btnPaymentDetails = btnPaymentDetails;
    this.btnWithdrawalRecord = btnWithdrawalRecord;
    this.listMyPayment = listMyPayment;
    this.listMyWithdrawal = listMyWithdrawal;
    this.noCollectHint = noCollectHint;
    this.smartRefresh = smartRefresh;
    this.tvMoney = tvMoney;
    this.walletGroup = walletGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for root. Attachment is a separate step that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The ten lookups run in field order and stop at the first null. For example, if Withdrawal,
    // btn_back and both RadioButtons exist but list_my_payment does not, id equals
    // R.id.list_my_payment at the break. The message names that id, and the later six lookups are
    // skipped.
    missingId: {
      id = R.id.Withdrawal;
      TextView Withdrawal = rootView.findViewById(id);
      if (Withdrawal == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_payment_details;
      RadioButton btnPaymentDetails = rootView.findViewById(id);
      if (btnPaymentDetails == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal_record;
      RadioButton btnWithdrawalRecord = rootView.findViewById(id);
      if (btnWithdrawalRecord == null) {
        break missingId;
      }

      id = R.id.list_my_payment;
      ListView listMyPayment = rootView.findViewById(id);
      if (listMyPayment == null) {
        break missingId;
      }

      id = R.id.list_my_withdrawal;
      ListView listMyWithdrawal = rootView.findViewById(id);
      if (listMyWithdrawal == null) {
        break missingId;
      }

      id = R.id.no_collect_hint;
      RelativeLayout noCollectHint = rootView.findViewById(id);
      if (noCollectHint == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.wallet_group;
      RadioGroup walletGroup = rootView.findViewById(id);
      if (walletGroup == null) {
        break missingId;
      }

      // The view given to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityMyWalletBinding((LinearLayout) rootView, Withdrawal, btnBack,
          btnPaymentDetails, btnWithdrawalRecord, listMyPayment, listMyWithdrawal, noCollectHint,
          smartRefresh, tvMoney, walletGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
