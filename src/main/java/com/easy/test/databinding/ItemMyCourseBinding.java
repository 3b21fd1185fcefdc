/*
 * Keeps typed references to the twelve child views of the item_my_course layout, including
 * ShadowLayout and LineTextView widgets from the app's own packages. Callers go through inflate,
 * which inflates the layout and delegates to bind, or they call bind directly on an existing root.
 * bind checks each id in declaration order and constructs the object only after all twelve are
 * found, so no public field is ever null. A missing id stops the search and raises a
 * NullPointerException naming that resource; a root that is not a LinearLayout raises
 * ClassCastException instead.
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
import com.easy.test.utils.ShadowLayout;
import com.easy.test.view.LineTextView;

public final class ItemMyCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView courseClose;

  @NonNull
  public final ImageView courseDelete;

  @NonNull
  public final ImageView courseUp;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final LineTextView lineText;

  @NonNull
  public final TextView tvCouponsMoney;

  @NonNull
  public final TextView tvCouponsTime;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseType;

  /**
   * Typed as plain View, so bind only checks that something carries the view_1 id, whatever its
   * class.
   */
  @NonNull
  public final View view1;

  /**
   * Argument order must match the call in bind; several parameters share a type, so a swap would
   * compile and silently bind the wrong views.
   */
  private ItemMyCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView courseClose,
      @NonNull ImageView courseDelete, @NonNull ImageView courseUp, @NonNull ImageView imgTitle,
      @NonNull LinearLayout line1, @NonNull ShadowLayout lineCourse,
      @NonNull LineTextView lineText, @NonNull TextView tvCouponsMoney,
      @NonNull TextView tvCouponsTime, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseType, @NonNull View view1) {
    this.rootView = rootView;
    this.courseClose = courseClose;
    this.courseDelete = courseDelete;
    this.courseUp = courseUp;
    this.imgTitle = imgTitle;
    this.line1 = line1;
    this.lineCourse = lineCourse;
    this.lineText = lineText;
    this.tvCouponsMoney = tvCouponsMoney;
    this.tvCouponsTime = tvCouponsTime;
    this.tvCourseName = tvCourseName;
    this.tvCourseType = tvCourseType;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView so that bind
    // receives the inflated root itself and not the parent that inflate would return with
    // attachToRoot true.
    View root = inflater.inflate(R.layout.item_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCourseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup; id is reassigned before each
    // findViewById, so it names the view being sought whenever a break fires.
    missingId: {
      id = R.id.course_close;
      ImageView courseClose = rootView.findViewById(id);
      if (courseClose == null) {
        break missingId;
      }

      id = R.id.course_delete;
      ImageView courseDelete = rootView.findViewById(id);
      if (courseDelete == null) {
        break missingId;
      }

      id = R.id.course_up;
      ImageView courseUp = rootView.findViewById(id);
      if (courseUp == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.line_1;
      LinearLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_course;
      // findViewById is generic, so the returned view is cast to ShadowLayout at this assignment;
      // a view of another class under line_course throws ClassCastException instead of giving
      // null.
      ShadowLayout lineCourse = rootView.findViewById(id);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.line_text;
      LineTextView lineText = rootView.findViewById(id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.tv_coupons_money;
      TextView tvCouponsMoney = rootView.findViewById(id);
      if (tvCouponsMoney == null) {
        break missingId;
      }

      id = R.id.tv_coupons_time;
      TextView tvCouponsTime = rootView.findViewById(id);
      if (tvCouponsTime == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_type;
      TextView tvCourseType = rootView.findViewById(id);
      if (tvCourseType == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      return new ItemMyCourseBinding((LinearLayout) rootView, courseClose, courseDelete, courseUp,
          imgTitle, line1, lineCourse, lineText, tvCouponsMoney, tvCouponsTime, tvCourseName,
          tvCourseType, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
