/*
 * Wraps the list and the refresh view of the fragment_teacher_briefly layout. inflate creates the
 * tree, then bind looks up list_view_teacher_briefly and then smart_refresh beneath the given
 * root. A binding is returned only when both views are found. Otherwise a NullPointerException
 * names the first missing id, so a binding never holds a null field.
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

public final class FragmentTeacherBrieflyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TiledListView listViewTeacherBriefly;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentTeacherBrieflyBinding(@NonNull LinearLayout rootView,
      @NonNull TiledListView listViewTeacherBriefly, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listViewTeacherBriefly = listViewTeacherBriefly;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherBrieflyBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherBrieflyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters for parent while
    // still returning the layout's root for bind to search.
    View root = inflater.inflate(R.layout.fragment_teacher_briefly, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherBrieflyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    missingId: {
      id = R.id.list_view_teacher_briefly;
      TiledListView listViewTeacherBriefly = rootView.findViewById(id);
      if (listViewTeacherBriefly == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // The smart_refresh id also appears in other layouts here. The search covers only this
      // root's tree, so the view found belongs to this layout.
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTeacherBrieflyBinding((LinearLayout) rootView, listViewTeacherBriefly,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
