/*
 * Binds the activity_logistic_record layout: a LinearLayout root holding a ListView and a
 * SmartRefreshLayout. inflate builds the tree and passes its root to bind. bind finds both
 * children by ID in order and throws a NullPointerException naming the first one it cannot find,
 * so a returned binding always has both fields set.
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

public final class ActivityLogisticRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout with a different root
   * class fails with ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ListView listView;

  @NonNull public final SmartRefreshLayout smartRefresh;

  private ActivityLogisticRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listView = listView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's root is returned; attaching, when requested,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logistic_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id is assigned before each lookup, so on a break it holds the ID that was not found.
    missingId: {
      id = com.baijiayun.live.ui.R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // SmartRefreshLayout comes from the com.scwang.smartrefresh.layout library. The layout must
      // declare smartRefresh as that class, or the generic findViewById assignment throws
      // ClassCastException.
      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ActivityLogisticRecordBinding((LinearLayout) rootView, listView, smartRefresh);
    }
    // Example: if smartRefresh is absent, id equals R.id.smartRefresh. getResourceName gives its
    // full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
