/*
 * Keeps typed references to the four children of the item_my_detail layout: a ShadowLayout and
 * three TextViews under a LinearLayout root. inflate inflates the layout and delegates to bind,
 * which resolves the ids in order and constructs the object only once all four are found; a
 * missing one ends in a NullPointerException naming it.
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
import com.easy.test.utils.ShadowLayout;

public final class ItemMyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final TextView scoreNum;

  @NonNull
  public final TextView tvCouponsType;

  @NonNull
  public final TextView tvWithdrawalTime;

  /**
   * The fields are final and assigned once here, so a binding keeps pointing at the views of the
   * root it was built from.
   */
  private ItemMyDetailBinding(@NonNull LinearLayout rootView, @NonNull ShadowLayout lineCourse,
      @NonNull TextView scoreNum, @NonNull TextView tvCouponsType,
      @NonNull TextView tvWithdrawalTime) {
    this.rootView = rootView;
    this.lineCourse = lineCourse;
    this.scoreNum = scoreNum;
    this.tvCouponsType = tvCouponsType;
    this.tvWithdrawalTime = tvWithdrawalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call and attaching is done with addView, which keeps the
    // inflated view, not the parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.item_my_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_course;
      ShadowLayout lineCourse = rootView.findViewById(id);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.score_num;
      TextView scoreNum = rootView.findViewById(id);
      if (scoreNum == null) {
        break missingId;
      }

      id = R.id.tv_coupons_type;
      TextView tvCouponsType = rootView.findViewById(id);
      if (tvCouponsType == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_time;
      TextView tvWithdrawalTime = rootView.findViewById(id);
      if (tvWithdrawalTime == null) {
        break missingId;
      }

      return new ItemMyDetailBinding((LinearLayout) rootView, lineCourse, scoreNum, tvCouponsType,
          tvWithdrawalTime);
    }
    // id still holds the last id assigned before the break, for example R.id.score_num when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
