/*
 * Wraps the item_my_course_details_file layout, whose LinearLayout root holds one required
 * TextView; inflate inflates the layout, and bind checks that tv_course_file exists before
 * building the object.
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

public final class ItemMyCourseDetailsFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCourseFile;

  private ItemMyCourseDetailsFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCourseFile) {
    this.rootView = rootView;
    this.tvCourseFile = tvCourseFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCourseDetailsFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied; callers adding
    // the row to a container should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCourseDetailsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_course_details_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCourseDetailsFileBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block has one exit: a missing tv_course_file jumps to the
    // exception, and otherwise the constructor runs.
    missingId: {
      id = R.id.tv_course_file;
      TextView tvCourseFile = rootView.findViewById(id);
      if (tvCourseFile == null) {
        break missingId;
      }

      return new ItemMyCourseDetailsFileBinding((LinearLayout) rootView, tvCourseFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
