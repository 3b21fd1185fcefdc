/*
 * Keeps typed references to the nine child views of the item_my_download_details layout, whose
 * root is a SwipeItemLayout. inflate inflates the layout and delegates to bind, which looks up
 * each id in order and constructs the object only after all nine are found, so every field is
 * non-null. getRoot returns the root with its SwipeItemLayout type, and a root of any other class
 * makes the final cast in bind throw ClassCastException.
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

public final class ItemMyDownloadDetailsBinding implements ViewBinding {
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

  private ItemMyDownloadDetailsBinding(@NonNull SwipeItemLayout rootView,
      @NonNull Button itemDelete, @NonNull LinearLayout lineCourseTable,
      @NonNull LinearLayout main, @NonNull TextView tvCourseFile,
      @NonNull TextView tvCourseIndex, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseState, @NonNull TextView tvCourseTime,
      @NonNull TextView tvTeacherName) {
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
    // Returns the root typed as SwipeItemLayout, narrowing the View return type declared by the
    // ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static ItemMyDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root; the root is then added with
    // addView when asked, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_my_download_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDownloadDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup lands after the block with id naming the missing view; for example,
    // if main is absent, item_delete and line_course_table were found, the six later ids are
    // skipped, and the message names main.
    missingId: {
      id = R.id.item_delete;
      // findViewById returns its result as the assigned type, so a view that is not a Button but
      // carries item_delete throws ClassCastException here instead of being reported as missing.
      Button itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.line_course_table;
      LinearLayout lineCourseTable = rootView.findViewById(id);
      if (lineCourseTable == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = rootView.findViewById(id);
      if (main == null) {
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

      return new ItemMyDownloadDetailsBinding((SwipeItemLayout) rootView, itemDelete,
          lineCourseTable, main, tvCourseFile, tvCourseIndex, tvCourseName, tvCourseState,
          tvCourseTime, tvTeacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
