/*
 * Binds the item_course_table1 layout, a LinearLayout root holding two LinearLayout containers and
 * six text views. Its child ids match those bound by ItemCourseTableBinding, but there is no
 * item_delete button and the root is a plain LinearLayout rather than a SwipeItemLayout. Either
 * inflate method inflates the layout and hands the root to bind, which checks the eight ids in
 * order. Only a complete set of views yields an instance, so every field is non-null.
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

public final class ItemCourseTable1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineCourseTable;

  @NonNull
  public final LinearLayout main;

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
   * Only bind calls this, and only after all eight lookups have returned non-null views.
   */
  private ItemCourseTable1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineCourseTable, @NonNull LinearLayout main,
      @NonNull TextView tvCourseFile, @NonNull TextView tvCourseIndex,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseState,
      @NonNull TextView tvCourseTime, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.lineCourseTable = lineCourseTable;
    this.main = main;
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
  public static ItemCourseTable1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseTable1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root; attaching, when
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.item_course_table1, parent, false);
    // attachToParent true requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseTable1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.line_course_table;
      // A null result means no view with this id exists under rootView, which sends control to the
      // exception below with id already pointing at line_course_table.
      LinearLayout lineCourseTable = rootView.findViewById(R.id.line_course_table);
      if (lineCourseTable == null) {
        break missingId;
      }

      // findViewById also matches rootView itself, so the view with id main can be the root or any
      // descendant.
      id = R.id.main;
      LinearLayout main = rootView.findViewById(R.id.main);
      if (main == null) {
        break missingId;
      }

      id = R.id.tv_course_file;
      TextView tvCourseFile = rootView.findViewById(R.id.tv_course_file);
      if (tvCourseFile == null) {
        break missingId;
      }

      id = R.id.tv_course_index;
      TextView tvCourseIndex = rootView.findViewById(R.id.tv_course_index);
      if (tvCourseIndex == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(R.id.tv_course_name);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_state;
      TextView tvCourseState = rootView.findViewById(R.id.tv_course_state);
      if (tvCourseState == null) {
        break missingId;
      }

      id = R.id.tv_course_time;
      TextView tvCourseTime = rootView.findViewById(R.id.tv_course_time);
      if (tvCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ItemCourseTable1Binding((LinearLayout) rootView, lineCourseTable, main,
          tvCourseFile, tvCourseIndex, tvCourseName, tvCourseState, tvCourseTime, tvTeacherName);
    }
    // id is the first of the eight lookups that failed. For example, if tv_course_state and
    // tv_teacher_name are both missing, the message names only tv_course_state, because that check
    // comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
