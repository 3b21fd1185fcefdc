/*
 * Binds the item_wallet_record layout, a LinearLayout root with four TextViews. Inflation ends in
 * bind, which resolves the children in the order tvCoin, tvExplain, tvMoney, tvTime and then fixes
 * the references for the life of the instance.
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

public final class ItemWalletRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 学豆
   */
  @NonNull
  public final TextView tvCoin;

  /**
   * 学豆说明
   */
  @NonNull
  public final TextView tvExplain;

  /**
   * money
   */
  @NonNull
  public final TextView tvMoney;

  /**
   * 时间
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind, so each field refers to a view that was actually found.
   */
  private ItemWalletRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCoin,
      @NonNull TextView tvExplain, @NonNull TextView tvMoney, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvCoin = tvCoin;
    this.tvExplain = tvExplain;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; the addView below is what attaches the root, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_wallet_record, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    // These IDs are in camelCase, so an error here names an entry such as id/tvMoney rather than a
    // snake_case name.
    missingId: {
      id = R.id.tvCoin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemWalletRecordBinding((LinearLayout) rootView, tvCoin, tvExplain, tvMoney,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
