/*
 * Gives typed access to the one container view of the fragment_course_introduction_new layout,
 * whose root is a ConstraintLayout. The inflate overloads build the tree and pass its root to
 * bind, which finds the container by id and constructs the binding only when it exists.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class FragmentCourseIntroductionNewBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to ConstraintLayout, so a tree with another
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, not WebView, so callers get a container to add content to.
   */
  @NonNull
  public final FrameLayout courseIntroductionWebViewNew;

  private FragmentCourseIntroductionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout courseIntroductionWebViewNew) {
    this.rootView = rootView;
    this.courseIntroductionWebViewNew = courseIntroductionWebViewNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseIntroductionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseIntroductionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, since with true it would return the parent instead of the
    // layout root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_introduction_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseIntroductionNewBinding bind(@NonNull View rootView) {
    // Reports the resource name of the required view if it is missing.
    int id;
    missingId: {
      // If this lookup fails, the error names course_introduction_webView_new.
      id = R.id.course_introduction_webView_new;
      FrameLayout courseIntroductionWebViewNew = rootView.findViewById(id);
      if (courseIntroductionWebViewNew == null) {
        break missingId;
      }

      return new FragmentCourseIntroductionNewBinding((ConstraintLayout) rootView,
          courseIntroductionWebViewNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
