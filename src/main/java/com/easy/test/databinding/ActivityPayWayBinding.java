/*
 * Gives typed access to a payment-method layout: a LinearLayout root, four RelativeLayout rows and
 * one TextView. inflate loads the layout and hands the root to bind, which checks the five ids in
 * field order and either returns a fully populated instance or throws naming the first absent id.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relaPayAlipay;

  @NonNull
  public final RelativeLayout relaPayBank;

  @NonNull
  public final RelativeLayout relaPayTicket;

  @NonNull
  public final RelativeLayout relaPayWx;

  @NonNull
  public final TextView tvCountMoney;

  /**
   * Used only by bind, once all five views are known to be present.
   */
  private ActivityPayWayBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relaPayAlipay, @NonNull RelativeLayout relaPayBank,
      @NonNull RelativeLayout relaPayTicket, @NonNull RelativeLayout relaPayWx,
      @NonNull TextView tvCountMoney) {
    this.rootView = rootView;
    this.relaPayAlipay = relaPayAlipay;
    this.relaPayBank = relaPayBank;
    this.relaPayTicket = relaPayTicket;
    this.relaPayWx = relaPayWx;
    this.tvCountMoney = tvCountMoney;
  }

  /**
   * Returns the LinearLayout root that the rows and the text view sit under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes layout params, and the addView below
    // attaches when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed assignment casts the found view, so a row id bound to a view that is not a
   * RelativeLayout throws ClassCastException.
   */
  @NonNull
  public static ActivityPayWayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // A failed lookup breaks out with id still holding that value; only when all five are found
    // does control reach the return.
    missingId: {
      id = R.id.rela_pay_alipay;
      RelativeLayout relaPayAlipay = rootView.findViewById(id);
      if (relaPayAlipay == null) {
        break missingId;
      }

      id = R.id.rela_pay_bank;
      RelativeLayout relaPayBank = rootView.findViewById(id);
      if (relaPayBank == null) {
        break missingId;
      }

      id = R.id.rela_pay_ticket;
      RelativeLayout relaPayTicket = rootView.findViewById(id);
      if (relaPayTicket == null) {
        break missingId;
      }

      id = R.id.rela_pay_wx;
      RelativeLayout relaPayWx = rootView.findViewById(id);
      if (relaPayWx == null) {
        break missingId;
      }

      id = R.id.tv_count_money;
      TextView tvCountMoney = rootView.findViewById(id);
      if (tvCountMoney == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails after the child
      // lookups.
      return new ActivityPayWayBinding((LinearLayout) rootView, relaPayAlipay, relaPayBank,
          relaPayTicket, relaPayWx, tvCountMoney);
    }
    // For example, if rela_pay_bank is absent, the first check passes, the second breaks out, and
    // the message ends in id/rela_pay_bank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
