/*
 * Binds the list_course ListView and the smart_refresh SmartRefreshLayout of fragment_new_course
 * to final fields. inflate builds the tree and passes its root to bind, which finds both views by
 * id and throws on the first missing one, so every returned instance has both references set.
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

public final class FragmentNewCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listCourse;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentNewCourseBinding(@NonNull LinearLayout rootView, @NonNull ListView listCourse,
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
  public static FragmentNewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true the next step adds root to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_new_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * list_course is checked first, so if both views are absent the message names list_course.
   */
  @NonNull
  public static FragmentNewCourseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.list_course;
      ListView listCourse = rootView.findViewById(R.id.list_course);
      if (listCourse == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smart_refresh);
      if (smartRefresh == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new FragmentNewCourseBinding((LinearLayout) rootView, listCourse, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
