/*
 * Binds the activity_my_score_record layout to a ListView and a SmartRefreshLayout under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which checks both ids in
 * order and either builds the binding or throws a NullPointerException naming the first id not
 * found.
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

public final class ActivityMyScoreRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listMyScoreRecord;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityMyScoreRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listMyScoreRecord, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listMyScoreRecord = listMyScoreRecord;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyScoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_my_score_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyScoreRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only two lookups are made. If list_my_score_record is missing, the message names it even
    // when smart_refresh is also absent, because the block exits before the second lookup.
    missingId: {
      id = R.id.list_my_score_record;
      ListView listMyScoreRecord = rootView.findViewById(id);
      if (listMyScoreRecord == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityMyScoreRecordBinding((LinearLayout) rootView, listMyScoreRecord,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
