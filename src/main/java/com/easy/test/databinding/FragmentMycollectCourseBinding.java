/*
 * Binds the three required views of fragment_mycollect_course, a ListView, a RelativeLayout and a
 * SmartRefreshLayout, to final fields of one object. inflate builds the tree from the layout and
 * hands its root to bind, which finds each view by id and throws on the first one absent, so a
 * returned instance never has a null field.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMycollectCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewCollectCourse;

  @NonNull
  public final RelativeLayout noCollectHint;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentMycollectCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewCollectCourse, @NonNull RelativeLayout noCollectHint,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listViewCollectCourse = listViewCollectCourse;
    this.noCollectHint = noCollectHint;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMycollectCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached even when attachToParent is true; addView below then
   * attaches it, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentMycollectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mycollect_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order list, hint, refresh: if both list_view_collect_course and
   * smart_refresh are absent, the message names list_view_collect_course.
   */
  @NonNull
  public static FragmentMycollectCourseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.list_view_collect_course;
      ListView listViewCollectCourse = rootView.findViewById(R.id.list_view_collect_course);
      if (listViewCollectCourse == null) {
        break missingId;
      }

      // FragmentMycollectQuestionBinding also uses no_collect_hint and smart_refresh; each lookup
      // stays within rootView.
      id = R.id.no_collect_hint;
      RelativeLayout noCollectHint = rootView.findViewById(R.id.no_collect_hint);
      if (noCollectHint == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smart_refresh);
      if (smartRefresh == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast runs only after all three children were found.
      return new FragmentMycollectCourseBinding((LinearLayout) rootView, listViewCollectCourse,
          noCollectHint, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
