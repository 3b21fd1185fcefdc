/*
 * Binds the dialog_coupon layout: a LinearLayout root holding a Button and an ImageView, exposed
 * as final fields. inflate builds the view tree and passes it to bind, which checks btn_close
 * before coupon_image and returns the binding once both are present. Any lookup failure becomes a
 * NullPointerException carrying the resource name of the ID, so callers never see a half-filled
 * binding.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class DialogCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView couponImage;

  private DialogCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView couponImage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.couponImage = couponImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // If both views are missing, only btn_close is reported, because the first failed check
      // leaves the block before this ID is assigned.
      id = R.id.coupon_image;
      ImageView couponImage = rootView.findViewById(id);
      if (couponImage == null) {
        break missingId;
      }

      return new DialogCouponBinding((LinearLayout) rootView, btnClose, couponImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the name, e.g. "Missing required view with ID:
    // com.easy.test:id/coupon_image".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
