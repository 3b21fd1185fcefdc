/*
 * Binds the activity_main_webview layout: a ConstraintLayout root with a single FrameLayout found
 * by the ID web_view_container. inflate builds the tree, optionally attaches it, and calls bind.
 * bind returns a binding only if that one lookup succeeds; otherwise it throws a
 * NullPointerException naming the ID.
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

public final class ActivityMainWebviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike most other bindings here, the root is cast to ConstraintLayout, so
   * the layout's root must be that class.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FrameLayout webViewContainer;

  private ActivityMainWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root, not the parent, is returned; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainWebviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its ID.
    int id;
    // With only one lookup, a break always leaves id equal to R.id.web_view_container.
    missingId: {
      id = R.id.web_view_container;
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityMainWebviewBinding((ConstraintLayout) rootView, webViewContainer);
    }
    // getResourceName gives the full package:type/entry name of web_view_container for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
