/*
 * Binds the activity_my_wallet_record layout to a ListView and a SmartRefreshLayout under a
 * LinearLayout root. Both inflate methods inflate the layout and pass it to bind, which finds the
 * two ids in order and throws, naming the first absent id, if either is missing.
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

public final class ActivityMyWalletRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityMyWalletRecordBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMyWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_my_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The ids listView and smart_refresh are looked up under rootView in that order. If listView
    // is absent, the block exits before smart_refresh is checked, so the message names only
    // listView.
    missingId: {
      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // A root view that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityMyWalletRecordBinding((LinearLayout) rootView, listView, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
