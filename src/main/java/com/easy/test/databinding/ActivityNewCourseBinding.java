/*
 * Binds the activity_new_course layout, whose top element is a LinearLayout holding a ListView and
 * a SmartRefreshLayout. inflate builds the tree and passes its root to bind, which finds both
 * children by id and fails with a NullPointerException naming the first one absent.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityNewCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listCourse;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityNewCourseBinding(@NonNull LinearLayout rootView, @NonNull ListView listCourse,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listCourse = listCourse;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_new_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_course;
      ListView listCourse = rootView.findViewById(id);
      if (listCourse == null) {
        break missingId;
      }

      // Checked after list_course, so when both are missing the error names list_course.
      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityNewCourseBinding((LinearLayout) rootView, listCourse, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
