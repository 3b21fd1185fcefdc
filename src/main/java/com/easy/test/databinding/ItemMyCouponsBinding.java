/*
 * Keeps typed references to the views of the item_my_coupons layout. inflate creates the layout
 * and hands its root to bind, which resolves five children by id (one ImageView and four
 * TextViews) and builds the object only when all of them exist. Unlike the other children, lineAll
 * is the root LinearLayout itself, so lineAll and getRoot return the same view.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ItemMyCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseState;

  @NonNull
  public final LinearLayout lineAll;

  @NonNull
  public final TextView tvCouponsMoney;

  @NonNull
  public final TextView tvCouponsScope;

  @NonNull
  public final TextView tvCouponsTime;

  @NonNull
  public final TextView tvCouponsType;

  private ItemMyCouponsBinding(@NonNull LinearLayout rootView, @NonNull ImageView chooseState,
      @NonNull LinearLayout lineAll, @NonNull TextView tvCouponsMoney,
      @NonNull TextView tvCouponsScope, @NonNull TextView tvCouponsTime,
      @NonNull TextView tvCouponsType) {
    this.rootView = rootView;
    this.chooseState = chooseState;
    this.lineAll = lineAll;
    this.tvCouponsMoney = tvCouponsMoney;
    this.tvCouponsScope = tvCouponsScope;
    this.tvCouponsTime = tvCouponsTime;
    this.tvCouponsType = tvCouponsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; use the
    // three-argument form when the row will be placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCouponsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first missing one breaks out with id naming it, so only
    // the earliest absent view is reported even if several are gone.
    missingId: {
      id = R.id.choose_state;
      ImageView chooseState = rootView.findViewById(id);
      if (chooseState == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast and reused, so a root that is not a LinearLayout
      // throws ClassCastException before the remaining text views are checked.
      LinearLayout lineAll = (LinearLayout) rootView;

      id = R.id.tv_coupons_money;
      TextView tvCouponsMoney = rootView.findViewById(id);
      if (tvCouponsMoney == null) {
        break missingId;
      }

      id = R.id.tv_coupons_scope;
      TextView tvCouponsScope = rootView.findViewById(id);
      if (tvCouponsScope == null) {
        break missingId;
      }

      id = R.id.tv_coupons_time;
      TextView tvCouponsTime = rootView.findViewById(id);
      if (tvCouponsTime == null) {
        break missingId;
      }

      id = R.id.tv_coupons_type;
      TextView tvCouponsType = rootView.findViewById(id);
      if (tvCouponsType == null) {
        break missingId;
      }

      return new ItemMyCouponsBinding((LinearLayout) rootView, chooseState, lineAll, tvCouponsMoney,
          tvCouponsScope, tvCouponsTime, tvCouponsType);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
