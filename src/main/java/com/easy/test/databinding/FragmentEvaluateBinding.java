/*
 * Gives typed access to the evaluation list, a TiledListView, and the SmartRefreshLayout of the
 * fragment_evaluate layout. Either inflate overload builds the tree and hands its root to bind,
 * which finds both views by id and builds the binding only when both are present.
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

public final class FragmentEvaluateBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id list_view_evaluate must be the app's TiledListView.
   */
  @NonNull
  public final TiledListView listViewEvaluate;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull TiledListView listViewEvaluate, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listViewEvaluate = listViewEvaluate;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand so the layout root, not the parent, reaches bind; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Checked first, so if both views are missing, only list_view_evaluate is reported.
      id = R.id.list_view_evaluate;
      TiledListView listViewEvaluate = rootView.findViewById(id);
      if (listViewEvaluate == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentEvaluateBinding((LinearLayout) rootView, listViewEvaluate, smartRefresh);
    }
    // The last id tried becomes a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
