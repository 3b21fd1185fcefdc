/*
 * Binds the item_user_orderlist layout, whose LinearLayout root holds ten children: four Buttons,
 * one ShadowLayout from the app's utils package and five TextViews. The inflate overloads produce
 * the view tree and hand it to bind. bind resolves the children one at a time in declaration order
 * and builds the instance only when all ten are present. Callers then use the public fields
 * directly, with no further lookups.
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
import com.easy.test.utils.ShadowLayout;

public final class ItemUserOrderlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmReceipt;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnPayCancel;

  @NonNull
  public final Button btnToEvaluate;

  /**
   * Typed as the app's ShadowLayout, so the view under line_course must be that class or a
   * subclass of it.
   */
  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvScoreNum;

  /**
   * Called only by bind after all ten lookups succeed; the arguments are passed in the same order
   * as the fields are declared.
   */
  private ItemUserOrderlistBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmReceipt, @NonNull Button btnPay, @NonNull Button btnPayCancel,
      @NonNull Button btnToEvaluate, @NonNull ShadowLayout lineCourse,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseTime,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderState,
      @NonNull TextView tvScoreNum) {
    this.rootView = rootView;
    this.btnConfirmReceipt = btnConfirmReceipt;
    this.btnPay = btnPay;
    this.btnPayCancel = btnPayCancel;
    this.btnToEvaluate = btnToEvaluate;
    this.lineCourse = lineCourse;
    this.tvCourseName = tvCourseName;
    this.tvCourseTime = tvCourseTime;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderState = tvOrderState;
    this.tvScoreNum = tvScoreNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied without attaching. Attachment is left to the addView
    // below, so the inflater's return value is the row root and not the parent.
    View root = inflater.inflate(R.layout.item_user_orderlist, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserOrderlistBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    // The ten lookups share one exit path: any null result breaks out with id holding that view's
    // ID. For example, if btn_pay_cancel is absent, btn_to_evaluate and the later views are never
    // searched, and the message names btn_pay_cancel.
    missingId: {
      id = R.id.btn_confirm_receipt;
      Button btnConfirmReceipt = rootView.findViewById(id);
      if (btnConfirmReceipt == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_pay_cancel;
      Button btnPayCancel = rootView.findViewById(id);
      if (btnPayCancel == null) {
        break missingId;
      }

      id = R.id.btn_to_evaluate;
      Button btnToEvaluate = rootView.findViewById(id);
      if (btnToEvaluate == null) {
        break missingId;
      }

      id = R.id.line_course;
      // If the view under line_course exists but is not a ShadowLayout, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      ShadowLayout lineCourse = rootView.findViewById(id);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_time;
      TextView tvCourseTime = rootView.findViewById(id);
      if (tvCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = rootView.findViewById(id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_score_num;
      TextView tvScoreNum = rootView.findViewById(id);
      if (tvScoreNum == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ItemUserOrderlistBinding((LinearLayout) rootView, btnConfirmReceipt, btnPay,
          btnPayCancel, btnToEvaluate, lineCourse, tvCourseName, tvCourseTime, tvOrderNum,
          tvOrderState, tvScoreNum);
    }
    // getResourceName returns a name of the form package:id/entry, which is appended to the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
