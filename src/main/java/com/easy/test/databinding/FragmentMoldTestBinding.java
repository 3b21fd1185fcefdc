/*
 * Wraps R.layout.fragment_mold_test and exposes its ListView and a SmartRefreshLayout from the
 * scwang SmartRefresh library as typed fields. inflate builds the tree and passes it to bind,
 * which also accepts a tree built elsewhere. bind constructs the object only once both lookups
 * succeed, so neither field is null.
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

public final class FragmentMoldTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listMoldTest;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentMoldTestBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listMoldTest, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listMoldTest = listMoldTest;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoldTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoldTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is left to the addView below. That call
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_mold_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoldTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_mold_test;
      ListView listMoldTest = rootView.findViewById(id);
      if (listMoldTest == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // The SmartRefreshLayout local forces a cast, so a view of another class under
      // R.id.smart_refresh throws ClassCastException instead of breaking out.
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentMoldTestBinding((LinearLayout) rootView, listMoldTest, smartRefresh);
    }
    // For example, a tree that has the list but no refresh layout reports R.id.smart_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
