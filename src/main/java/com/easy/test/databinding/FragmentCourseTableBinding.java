/*
 * Gives typed access to the course table list, a TiledListView, and the SmartRefreshLayout of the
 * fragment_course_table layout. The inflate overloads inflate the layout and pass its root to
 * bind, which resolves both views by id and builds the binding only if both exist.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.widget.TiledListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCourseTableBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's TiledListView, so the view with this id must be that type.
   */
  @NonNull
  public final TiledListView listViewCourseTable;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentCourseTableBinding(@NonNull LinearLayout rootView,
      @NonNull TiledListView listViewCourseTable, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listViewCourseTable = listViewCourseTable;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps the layout root as the value
    // passed to bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTableBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The list is checked before smart_refresh, so when both are missing the error names
      // list_view_course_table.
      id = R.id.list_view_course_table;
      TiledListView listViewCourseTable = rootView.findViewById(id);
      if (listViewCourseTable == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentCourseTableBinding((LinearLayout) rootView, listViewCourseTable,
          smartRefresh);
    }
    // getResourceName reports the last id tried as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
