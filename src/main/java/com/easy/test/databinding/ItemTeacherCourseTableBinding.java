/*
 * Binds the item_teacher_course_table layout: a LinearLayout root with a nested LinearLayout, one
 * ImageView and two TextViews. Inflation through either inflate overload ends in bind, which
 * resolves the four children in declaration order and fails fast on the first one that is missing.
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

public final class ItemTeacherCourseTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 课程课表
   */
  @NonNull
  public final LinearLayout lineCourseTable;

  @NonNull
  public final ImageView tvCourseImage;

  /**
   * 课程名称
   */
  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseTime;

  /**
   * Only bind constructs instances, and only after it has confirmed that each of the four children
   * exists.
   */
  private ItemTeacherCourseTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineCourseTable, @NonNull ImageView tvCourseImage,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseTime) {
    this.rootView = rootView;
    this.lineCourseTable = lineCourseTable;
    this.tvCourseImage = tvCourseImage;
    this.tvCourseName = tvCourseName;
    this.tvCourseTime = tvCourseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherCourseTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only the layout params that the inflater can apply
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherCourseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachment happens separately below, so the
    // value passed to bind is the layout root.
    View root = inflater.inflate(R.layout.item_teacher_course_table, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherCourseTableBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    // The label lets each null check skip straight to the error path, with id left at the ID of
    // the missing view.
    missingId: {
      id = R.id.line_course_table;
      LinearLayout lineCourseTable = rootView.findViewById(id);
      if (lineCourseTable == null) {
        break missingId;
      }

      id = R.id.tv_course_image;
      // The view under tv_course_image must be an ImageView despite the field's name; a view of
      // another type causes ClassCastException on this assignment.
      ImageView tvCourseImage = rootView.findViewById(id);
      if (tvCourseImage == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemTeacherCourseTableBinding((LinearLayout) rootView, lineCourseTable,
          tvCourseImage, tvCourseName, tvCourseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
