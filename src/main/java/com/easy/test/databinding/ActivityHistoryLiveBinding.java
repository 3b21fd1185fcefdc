/*
 * Binds the activity_history_live layout, a ListView and a SmartRefreshLayout under a LinearLayout
 * root. inflate builds the tree and defers to bind, which resolves the list first and the refresh
 * layout second. It throws with the first id not found, so a returned instance always has both
 * views.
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

public final class ActivityHistoryLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listHistoryLive;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityHistoryLiveBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listHistoryLive, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listHistoryLive = listHistoryLive;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than the parent. The optional parent
    // supplies layout params, and addView does the attaching.
    View root = inflater.inflate(R.layout.activity_history_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_history_live;
      ListView listHistoryLive = rootView.findViewById(id);
      if (listHistoryLive == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // The error-library binding also uses smart_refresh. The lookup is scoped to rootView's
      // tree, so each binding gets the refresh layout of its own inflated layout.
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new ActivityHistoryLiveBinding((LinearLayout) rootView, listHistoryLive, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
