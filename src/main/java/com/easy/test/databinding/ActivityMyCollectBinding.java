/*
 * Binds the activity_my_collect layout, under a LinearLayout root, to a single FrameLayout field,
 * fragmentHolder. The inflate overloads feed bind, which throws naming fragmentHolder if it cannot
 * be found and otherwise returns the binding.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityMyCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentHolder;

  private ActivityMyCollectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentHolder) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so the inflater never attaches; with
    // attachToParent false, the caller must add getRoot itself.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, the labeled block has two outcomes: either the FrameLayout is
      // found, or id is fragmentHolder when the exception is built.
      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = rootView.findViewById(R.id.fragmentHolder);
      if (fragmentHolder == null) {
        break missingId;
      }

      return new ActivityMyCollectBinding((LinearLayout) rootView, fragmentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
