/*
 * Wraps the course screen layout and exposes its tab strip and view pager as typed fields. inflate
 * builds the tree from R.layout.fragment_main_course and hands it to bind, and bind can also take
 * a tree built elsewhere. A returned instance always holds both views, because the object is
 * constructed only after each lookup succeeds.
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

public final class FragmentMainCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnhanceTabLayout enhanceTabLayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentMainCourseBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMainCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is left to the addView below. That
    // call throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_main_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCourseBinding bind(@NonNull View rootView) {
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
      return new FragmentMainCourseBinding((LinearLayout) rootView, enhanceTabLayout, viewpager);
    }
    // id still holds the lookup that failed: if the tab layout is found but the pager is not, the
    // message names R.id.viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
