/*
 * Keeps typed references to the six child views of the item_my_course_details layout: one
 * LinearLayout and five TextViews. inflate inflates the layout and passes the root to bind, and
 * bind resolves the children by id in order and only then calls the private constructor, so every
 * field is non-null once an instance exists.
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

public final class ItemMyCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineCourseTable;

  @NonNull
  public final TextView tvCourseIndex;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseState;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvTeacherName;

  private ItemMyCourseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineCourseTable, @NonNull TextView tvCourseIndex,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseState,
      @NonNull TextView tvCourseTime, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.lineCourseTable = lineCourseTable;
    this.tvCourseIndex = tvCourseIndex;
    this.tvCourseName = tvCourseName;
    this.tvCourseState = tvCourseState;
    this.tvCourseTime = tvCourseTime;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled with addView after inflating, so the returned binding wraps the
    // inflated root; passing true without a parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCourseDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Searching stops at the first absent id; for example, with tv_course_name missing, the two
    // lookups before it succeed, the break skips the three after it, and the exception names
    // tv_course_name.
    missingId: {
      id = R.id.line_course_table;
      LinearLayout lineCourseTable = rootView.findViewById(id);
      if (lineCourseTable == null) {
        break missingId;
      }

      id = R.id.tv_course_index;
      // If the tree holds duplicate tv_course_index ids, findViewById returns the first match
      // found in its depth-first search.
      TextView tvCourseIndex = rootView.findViewById(id);
      if (tvCourseIndex == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_state;
      TextView tvCourseState = rootView.findViewById(id);
      if (tvCourseState == null) {
        break missingId;
      }

      id = R.id.tv_course_time;
      TextView tvCourseTime = rootView.findViewById(id);
      if (tvCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout but has all ids present fails
      // here with ClassCastException.
      return new ItemMyCourseDetailsBinding((LinearLayout) rootView, lineCourseTable, tvCourseIndex,
          tvCourseName, tvCourseState, tvCourseTime, tvTeacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
