/*
 * Binds the activity_my_download layout, a LinearLayout root with a ListView, a RelativeLayout and
 * a SmartRefreshLayout, to final fields. bind is the single place where views are found and
 * checked; the inflate overloads only load the layout and call it. Every route therefore gives
 * either a complete binding or a NullPointerException naming the first missing ID.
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

public final class ActivityMyDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listMyDownload;

  @NonNull
  public final RelativeLayout noCollectHint;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Private and reached only from bind, so no instance exists with a null field.
   */
  private ActivityMyDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listMyDownload, @NonNull RelativeLayout noCollectHint,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listMyDownload = listMyDownload;
    this.noCollectHint = noCollectHint;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated view itself; with true, the inflater
    // would return parent, and bind would then search the parent instead.
    View root = inflater.inflate(R.layout.activity_my_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three lookups run in this order, and whichever returns null first ends the block with
      // id still set to it.
      id = R.id.list_my_download;
      ListView listMyDownload = rootView.findViewById(R.id.list_my_download);
      if (listMyDownload == null) {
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

      return new ActivityMyDownloadBinding((LinearLayout) rootView, listMyDownload, noCollectHint,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
