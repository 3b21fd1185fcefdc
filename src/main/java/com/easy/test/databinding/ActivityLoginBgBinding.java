/*
 * Wraps the activity_login_bg layout, which exposes no child views. bind only null-checks and
 * casts the root, so the binding holds nothing but the RelativeLayout returned by getRoot.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityLoginBgBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  private ActivityLoginBgBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_bg, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBgBinding bind(@NonNull View rootView) {
    // The explicit check raises NullPointerException with the message rootView. With no child
    // lookups, there is no ID to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is unchecked, so a root of any class other than RelativeLayout throws
    // ClassCastException.
    return new ActivityLoginBgBinding((RelativeLayout) rootView);
  }
}
