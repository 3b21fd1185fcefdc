/*
 * Binds the activity_my_course layout: a LinearLayout root whose ListView, RelativeLayout
 * no_collect_hint and SmartRefreshLayout are found once in bind and stored as final fields. Either
 * inflate overload ends in bind, which yields a complete instance or throws on the first missing
 * ID.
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

public final class ActivityMyCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listMyCourse;

  /**
   * Required like the other two fields, so bind fails if the layout lacks no_collect_hint.
   */
  @NonNull
  public final RelativeLayout noCollectHint;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityMyCourseBinding(@NonNull LinearLayout rootView, @NonNull ListView listMyCourse,
      @NonNull RelativeLayout noCollectHint, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listMyCourse = listMyCourse;
    this.noCollectHint = noCollectHint;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root's layout parameters
    // are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is list_my_course, no_collect_hint, smartRefresh. id is set first at each
      // step so the exception after the block can name whichever lookup broke out.
      id = R.id.list_my_course;
      ListView listMyCourse = rootView.findViewById(R.id.list_my_course);
      if (listMyCourse == null) {
        break missingId;
      }

      id = R.id.no_collect_hint;
      RelativeLayout noCollectHint = rootView.findViewById(R.id.no_collect_hint);
      if (noCollectHint == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smartRefresh);
      if (smartRefresh == null) {
        break missingId;
      }

      // The root cast to LinearLayout matches getRoot; any other root class throws
      // ClassCastException.
      return new ActivityMyCourseBinding((LinearLayout) rootView, listMyCourse, noCollectHint,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
