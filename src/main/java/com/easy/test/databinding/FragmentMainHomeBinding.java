/*
 * Wraps the home screen layout and exposes its tab strip, the sort container with its icon, and
 * the view pager as typed fields. inflate builds the tree from R.layout.fragment_main_home and
 * passes it to bind, which can also take a tree built elsewhere. bind checks the four ids in a
 * fixed order and constructs the object only after every one is found.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.easy.test.R;
import com.easy.test.ui.view.EnhanceTabLayout;

public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnhanceTabLayout enhanceTabLayout;

  @NonNull
  public final RelativeLayout rltagSort;

  @NonNull
  public final ImageView tagSort;

  @NonNull
  public final ViewPager viewpager;

  private FragmentMainHomeBinding(@NonNull LinearLayout rootView,
      @NonNull EnhanceTabLayout enhanceTabLayout, @NonNull RelativeLayout rltagSort,
      @NonNull ImageView tagSort, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.enhanceTabLayout = enhanceTabLayout;
    this.rltagSort = rltagSort;
    this.tagSort = tagSort;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching happens in the addView below. That call
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.enhance_tab_layout;
      EnhanceTabLayout enhanceTabLayout = rootView.findViewById(id);
      if (enhanceTabLayout == null) {
        break missingId;
      }

      id = R.id.rltag_sort;
      RelativeLayout rltagSort = rootView.findViewById(id);
      if (rltagSort == null) {
        break missingId;
      }

      // Assigning to an ImageView local casts the found view, so a view of another class under
      // this id throws ClassCastException rather than reaching the break.
      id = R.id.tagSort;
      ImageView tagSort = rootView.findViewById(id);
      if (tagSort == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentMainHomeBinding((LinearLayout) rootView, enhanceTabLayout, rltagSort,
          tagSort, viewpager);
    }
    // Lookups stop at the first miss, so if rltag_sort and tagSort are both absent, only
    // R.id.rltag_sort is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
