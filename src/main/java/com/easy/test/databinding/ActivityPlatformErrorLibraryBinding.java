/*
 * Binds the error-library screen's layout, a LinearLayout root holding a ListView and a
 * SmartRefreshLayout, to typed fields. inflate builds R.layout.activity_platform_error_library and
 * passes its root to bind. bind checks both ids in field order and constructs the binding only
 * when both views exist; otherwise it throws NullPointerException naming the first id it could not
 * find.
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

public final class ActivityPlatformErrorLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listPlatformErrorLibrary;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityPlatformErrorLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listPlatformErrorLibrary, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listPlatformErrorLibrary = listPlatformErrorLibrary;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatformErrorLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatformErrorLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams here. Attachment happens on the next lines, so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_platform_error_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatformErrorLibraryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.list_platform_error_library;
      ListView listPlatformErrorLibrary = rootView.findViewById(id);
      if (listPlatformErrorLibrary == null) {
        break missingId;
      }

      // Checked after the list, so if both views were absent only list_platform_error_library
      // would be named in the exception.
      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type fails here with
      // ClassCastException rather than through the missing-id path.
      return new ActivityPlatformErrorLibraryBinding((LinearLayout) rootView,
          listPlatformErrorLibrary, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
