/*
 * Binds the activity_error_library_type layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up the ListView and the SmartRefreshLayout by id, then either
 * returns an instance holding both or throws, naming the first id it could not find.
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

public final class ActivityErrorLibraryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listErrorLibraryType;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityErrorLibraryTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listErrorLibraryType, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listErrorLibraryType = listErrorLibraryType;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorLibraryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorLibraryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root, which bind
    // needs. A given parent still supplies the root's layout params, and addView below does any
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_error_library_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorLibraryTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_error_library_type;
      ListView listErrorLibraryType = rootView.findViewById(id);
      if (listErrorLibraryType == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityErrorLibraryTypeBinding((LinearLayout) rootView, listErrorLibraryType,
          smartRefresh);
    }
    // This line is reached only by a break, so id holds the lookup that failed. With both views
    // absent it is list_error_library_type, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
