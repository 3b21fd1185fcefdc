/*
 * Binds the order-details layout's RelativeLayout root, twenty-three child views and one included
 * section as final fields. inflate loads the layout and hands its root to bind. bind resolves each
 * id in field order and, at the first absent one, throws with that id's resource name. The
 * included title view is not stored as a view: bind passes it to IncludeFoobar2Binding.bind and
 * keeps the resulting binding, so callers reach the included children through title. An instance
 * exists only after every lookup has succeeded.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirmReceipt;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnToEvaluate;

  @NonNull
  public final Button btnToService;

  @NonNull
  public final LinearLayout exitInfo;

  /**
   * Typed as the app's ShadowLayout, so bind needs the view under line_address to be that class or
   * the assignment cast fails.
   */
  @NonNull
  public final ShadowLayout lineAddress;

  @NonNull
  public final RelativeLayout lineBottom;

  @NonNull
  public final LinearLayout lineFinish;

  @NonNull
  public final LinearLayout linePay;

  /**
   * Holds a nested binding for the included section rather than a View. Its root and children are
   * reached through IncludeFoobar2Binding's own fields.
   */
  @NonNull
  public final IncludeFoobar2Binding title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvExitMoney;

  @NonNull
  public final TextView tvFinishExit;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPhone;

  /**
   * Called only from bind, once every lookup has returned a view and the included title has been
   * bound.
   */
  private ActivityOrderDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirmReceipt, @NonNull Button btnPay, @NonNull Button btnToEvaluate,
      @NonNull Button btnToService, @NonNull LinearLayout exitInfo,
      @NonNull ShadowLayout lineAddress, @NonNull RelativeLayout lineBottom,
      @NonNull LinearLayout lineFinish, @NonNull LinearLayout linePay,
      @NonNull IncludeFoobar2Binding title, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressName, @NonNull TextView tvCourseName,
      @NonNull TextView tvCoursePrice, @NonNull TextView tvExitMoney,
      @NonNull TextView tvFinishExit, @NonNull TextView tvFinishTime, @NonNull TextView tvNote,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderState, @NonNull TextView tvOrderTime,
      @NonNull TextView tvPayTime, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirmReceipt = btnConfirmReceipt;
    this.btnPay = btnPay;
    this.btnToEvaluate = btnToEvaluate;
    this.btnToService = btnToService;
    this.exitInfo = exitInfo;
    this.lineAddress = lineAddress;
    this.lineBottom = lineBottom;
    this.lineFinish = lineFinish;
    this.linePay = linePay;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvCourseName = tvCourseName;
    this.tvCoursePrice = tvCoursePrice;
    this.tvExitMoney = tvExitMoney;
    this.tvFinishExit = tvFinishExit;
    this.tvFinishTime = tvFinishTime;
    this.tvNote = tvNote;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderState = tvOrderState;
    this.tvOrderTime = tvOrderTime;
    this.tvPayTime = tvPayTime;
    this.tvPhone = tvPhone;
  }

  /**
   * Returns the RelativeLayout root unchanged; the included title's root sits somewhere beneath
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the root gets layout params only when later
   * added to a container.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater. A given parent only shapes the root's layout
    // params, and the addView below attaches the root only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns into a typed local, so a view of the wrong class under a listed id raises
   * ClassCastException instead of reaching the missing-id path.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Labelled block: each failed lookup leaves id set to the failing id and breaks to the throw;
    // only a full pass reaches the return.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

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

      id = R.id.btn_to_evaluate;
      Button btnToEvaluate = rootView.findViewById(id);
      if (btnToEvaluate == null) {
        break missingId;
      }

      id = R.id.btn_to_service;
      Button btnToService = rootView.findViewById(id);
      if (btnToService == null) {
        break missingId;
      }

      id = R.id.exit_info;
      LinearLayout exitInfo = rootView.findViewById(id);
      if (exitInfo == null) {
        break missingId;
      }

      id = R.id.line_address;
      ShadowLayout lineAddress = rootView.findViewById(id);
      if (lineAddress == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      RelativeLayout lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_finish;
      LinearLayout lineFinish = rootView.findViewById(id);
      if (lineFinish == null) {
        break missingId;
      }

      id = R.id.line_pay;
      LinearLayout linePay = rootView.findViewById(id);
      if (linePay == null) {
        break missingId;
      }

      // The include is fetched as a plain View because it is handed on whole. The null check still
      // runs first, so an absent include reports R.id.title like any other view.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the included section is bound even when a later
      // id such as tv_address turns out to be absent.
      IncludeFoobar2Binding binding_title = IncludeFoobar2Binding.bind(title);

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = rootView.findViewById(id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_exit_money;
      TextView tvExitMoney = rootView.findViewById(id);
      if (tvExitMoney == null) {
        break missingId;
      }

      id = R.id.tv_finish_exit;
      TextView tvFinishExit = rootView.findViewById(id);
      if (tvFinishExit == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = rootView.findViewById(id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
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

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // binding_title, not the raw title view, is passed in the title position. The root is cast
      // only here, so a root that is not a RelativeLayout fails after all lookups.
      return new ActivityOrderDetailsBinding((RelativeLayout) rootView, btnCancel, btnConfirmReceipt,
          btnPay, btnToEvaluate, btnToService, exitInfo, lineAddress, lineBottom, lineFinish,
          linePay, binding_title, tvAddress, tvAddressName, tvCourseName, tvCoursePrice, tvExitMoney,
          tvFinishExit, tvFinishTime, tvNote, tvOrderNum, tvOrderState, tvOrderTime, tvPayTime,
          tvPhone);
    }
    // Resolves the failing id to its package-qualified name. For example, if line_pay is the first
    // absent id, the first nine lookups pass and the message ends in id/line_pay, while the ids
    // after it go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time so no caller ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
