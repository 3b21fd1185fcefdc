/*
 * Binds the activity_title layout, a RelativeLayout holding the frame_title FrameLayout and a text
 * view with id textView. inflate builds the tree and calls bind, which finds both children in that
 * order and throws naming the first missing one. Otherwise bind casts the root to RelativeLayout
 * and stores all three views.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityTitleBinding implements ViewBinding {
  /**
   * Exposed only by getRoot, which returns the narrower RelativeLayout type instead of View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameTitle;

  @NonNull
  public final TextView textView;

  private ActivityTitleBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameTitle,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameTitle = frameTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.frame_title;
      FrameLayout frameTitle = rootView.findViewById(id);
      if (frameTitle == null) {
        break missingId;
      }

      // Reached only after frame_title is found, so a layout lacking both views reports
      // frame_title.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityTitleBinding((RelativeLayout) rootView, frameTitle, textView);
    }
    // id still holds the last id searched, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
