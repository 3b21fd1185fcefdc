/*
 * Binds the item_course_table layout, whose root is a SwipeItemLayout holding an item_delete
 * Button, two LinearLayouts and six text views. inflate produces the view tree and bind resolves
 * the nine children in a fixed order, throwing at the first missing one. A successful bind gives
 * final, non-null references, and getRoot returns the SwipeItemLayout, so callers can use its type
 * without casting. Apart from item_delete and the root type, the bound ids are those of
 * ItemCourseTable1Binding.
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
import com.easy.test.ui.view.SwipeItemLayout;

public final class ItemCourseTableBinding implements ViewBinding {
  /**
   * Typed as SwipeItemLayout, not a generic layout, because bind casts the layout's top view to
   * that class.
   */
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final Button itemDelete;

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

  private ItemCourseTableBinding(@NonNull SwipeItemLayout rootView, @NonNull Button itemDelete,
      @NonNull LinearLayout lineCourseTable, @NonNull LinearLayout main,
      @NonNull TextView tvCourseFile, @NonNull TextView tvCourseIndex,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseState,
      @NonNull TextView tvCourseTime, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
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
  public SwipeItemLayout getRoot() {
    // Narrows the return type of ViewBinding.getRoot from View to SwipeItemLayout.
    return rootView;
  }

  @NonNull
  public static ItemCourseTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that supplies a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the SwipeItemLayout root, which
    // bind then casts.
    View root = inflater.inflate(R.layout.item_course_table, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseTableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_delete;
      // item_delete is checked first, so when it is absent the exception names it even if later
      // views are also missing.
      Button itemDelete = rootView.findViewById(R.id.item_delete);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.line_course_table;
      LinearLayout lineCourseTable = rootView.findViewById(R.id.line_course_table);
      if (lineCourseTable == null) {
        break missingId;
      }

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

      // The cast requires a SwipeItemLayout at the root of the layout; a different root class
      // throws ClassCastException.
      return new ItemCourseTableBinding((SwipeItemLayout) rootView, itemDelete, lineCourseTable,
          main, tvCourseFile, tvCourseIndex, tvCourseName, tvCourseState, tvCourseTime,
          tvTeacherName);
    }
    // Reached only after a break, with id set to the failing lookup; getResourceName turns it into
    // a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
