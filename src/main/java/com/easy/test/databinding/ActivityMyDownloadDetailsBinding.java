/*
 * Binds the activity_my_download_details layout, a LinearLayout root with a RecyclerView and a
 * SmartRefreshLayout. inflate loads the layout and passes its root to bind, which requires both
 * views and throws naming the first missing ID. On success, getRoot and the two fields are all the
 * binding offers.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyDownloadDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerDownloadDetails;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Both views are stored exactly as bind found them; no adapter or listener is set here.
   */
  private ActivityMyDownloadDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerDownloadDetails, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.recyclerDownloadDetails = recyclerDownloadDetails;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_download_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDownloadDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked first, so a layout missing both views reports
      // recyclerDownloadDetails.
      id = R.id.recyclerDownloadDetails;
      RecyclerView recyclerDownloadDetails = rootView.findViewById(R.id.recyclerDownloadDetails);
      if (recyclerDownloadDetails == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smartRefresh);
      if (smartRefresh == null) {
        break missingId;
      }

      // Reached only after both non-null checks; a root that is not a LinearLayout fails the cast
      // with ClassCastException.
      return new ActivityMyDownloadDetailsBinding((LinearLayout) rootView, recyclerDownloadDetails,
          smartRefresh);
    }
    // The message is "Missing required view with ID: " followed by the resource's
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
