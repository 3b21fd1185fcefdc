/*
 * Wraps R.layout.fragment_my_agency and exposes its tab strip and view pager as typed fields.
 * inflate builds the tree and passes it to bind, which also takes a tree built elsewhere. bind
 * checks the tab layout first and the pager second, and returns an instance only when both exist.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.easy.test.R;
import com.easy.test.ui.view.EnhanceTabLayout;

public final class FragmentMyAgencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnhanceTabLayout enhanceTabLayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentMyAgencyBinding(@NonNull LinearLayout rootView,
      @NonNull EnhanceTabLayout enhanceTabLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.enhanceTabLayout = enhanceTabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the tree is left unattached and its root gets no layout params from
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so only the addView below attaches the tree. That call throws
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_my_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAgencyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.enhance_tab_layout;
      EnhanceTabLayout enhanceTabLayout = rootView.findViewById(id);
      if (enhanceTabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMyAgencyBinding((LinearLayout) rootView, enhanceTabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
