/*
 * Gives typed access to the single WebView in the fragment_course_introduction layout, whose root
 * is a RelativeLayout. The inflate overloads build the tree and hand its root to bind, which finds
 * the WebView by id and constructs the binding only if it exists.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class FragmentCourseIntroductionBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to RelativeLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id anywhere under the root, so it need not be a direct child.
   */
  @NonNull
  public final WebView courseIntroductionWebView;

  private FragmentCourseIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView courseIntroductionWebView) {
    this.rootView = rootView;
    this.courseIntroductionWebView = courseIntroductionWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand so that bind gets the layout root rather than the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseIntroductionBinding bind(@NonNull View rootView) {
    // Reports the resource name of the required view if it is missing.
    int id;
    missingId: {
      // With a single required view, the only name the error can report is
      // course_introduction_webView.
      id = R.id.course_introduction_webView;
      WebView courseIntroductionWebView = rootView.findViewById(id);
      if (courseIntroductionWebView == null) {
        break missingId;
      }

      return new FragmentCourseIntroductionBinding((RelativeLayout) rootView,
          courseIntroductionWebView);
    }
    // The name has the form package:id/entry, taken from the resources of the given root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
