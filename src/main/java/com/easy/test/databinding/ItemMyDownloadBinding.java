/*
 * Keeps typed references to the seven child views of the item_my_download layout: three
 * ImageViews, a ShadowLayout and three TextViews under a LinearLayout root. Callers use inflate,
 * which inflates the layout and hands the root to bind, or they call bind on a root inflated
 * elsewhere. bind resolves each id in declaration order and builds the object only when every
 * lookup succeeds, so all fields are non-null; otherwise it throws NullPointerException naming the
 * first missing id.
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

public final class ItemMyDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView courseTeacher1;

  @NonNull
  public final ImageView courseTeacher2;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final TextView tvCouponsMoney;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseType;

  /**
   * Parameters must follow the order used in bind; courseTeacher1, courseTeacher2 and imgTitle
   * share the ImageView type, so swapping them would compile and bind the wrong views.
   */
  private ItemMyDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView courseTeacher1, @NonNull ImageView courseTeacher2,
      @NonNull ImageView imgTitle, @NonNull ShadowLayout lineCourse,
      @NonNull TextView tvCouponsMoney, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseType) {
    this.rootView = rootView;
    this.courseTeacher1 = courseTeacher1;
    this.courseTeacher2 = courseTeacher2;
    this.imgTitle = imgTitle;
    this.lineCourse = lineCourse;
    this.tvCouponsMoney = tvCouponsMoney;
    this.tvCourseName = tvCourseName;
    this.tvCourseType = tvCourseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets matching LayoutParams; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_my_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so at the break it names the view just sought;
    // with course_teacher2 missing, the message names course_teacher2 and the five later ids are
    // never checked.
    missingId: {
      id = R.id.course_teacher1;
      ImageView courseTeacher1 = rootView.findViewById(id);
      if (courseTeacher1 == null) {
        break missingId;
      }

      id = R.id.course_teacher2;
      ImageView courseTeacher2 = rootView.findViewById(id);
      if (courseTeacher2 == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.line_course;
      ShadowLayout lineCourse = rootView.findViewById(id);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.tv_coupons_money;
      TextView tvCouponsMoney = rootView.findViewById(id);
      if (tvCouponsMoney == null) {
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

      // The root cast comes after all lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemMyDownloadBinding((LinearLayout) rootView, courseTeacher1, courseTeacher2,
          imgTitle, lineCourse, tvCouponsMoney, tvCourseName, tvCourseType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
