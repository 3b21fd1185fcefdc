/*
 * Binds the item_teacher_class_table layout, whose LinearLayout root holds a nested LinearLayout
 * and six TextViews. The inflate overloads create the view tree, and bind resolves each of the
 * seven children by ID in a fixed order. Each instance keeps the root and those references for the
 * life of the row it describes.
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

public final class ItemTeacherClassTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineCourseTable;

  @NonNull
  public final TextView tvCourseFile;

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

  /**
   * Reached only from bind once all seven lookups have succeeded, so every field is non-null.
   */
  private ItemTeacherClassTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineCourseTable, @NonNull TextView tvCourseFile,
      @NonNull TextView tvCourseIndex, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseState, @NonNull TextView tvCourseTime,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.lineCourseTable = lineCourseTable;
    this.tvCourseFile = tvCourseFile;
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
  public static ItemTeacherClassTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the root to a
    // container later if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherClassTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater; the manual addView
    // below handles attachment, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_teacher_class_table, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherClassTableBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    // Lookups run in the order the fields are declared, so the first absent ID in that order is
    // the one reported. For example, if both tv_course_state and tv_teacher_name are absent, only
    // tv_course_state appears in the message, because the block exits before tv_teacher_name is
    // searched.
    missingId: {
      id = R.id.line_course_table;
      // findViewById checks the root as well as its descendants and returns the first match. A
      // view with this ID must therefore be a LinearLayout, or the assignment throws
      // ClassCastException.
      LinearLayout lineCourseTable = rootView.findViewById(id);
      if (lineCourseTable == null) {
        break missingId;
      }

      id = R.id.tv_course_file;
      TextView tvCourseFile = rootView.findViewById(id);
      if (tvCourseFile == null) {
        break missingId;
      }

      id = R.id.tv_course_index;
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

      // The root is cast to LinearLayout, so a root of another type fails here even though every
      // child was found.
      return new ItemTeacherClassTableBinding((LinearLayout) rootView, lineCourseTable, tvCourseFile,
          tvCourseIndex, tvCourseName, tvCourseState, tvCourseTime, tvTeacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
