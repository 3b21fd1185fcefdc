/*
 * Binds image_dialog, whose root LinearLayout is exposed twice: once through getRoot and once as
 * line. bind does not look up line by id; it casts the root itself. It then finds tvImage by id
 * and throws with that id's name if it is absent.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through either reference apply to the same view.
   */
  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ImageView tvImage;

  private ImageDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout line,
      @NonNull ImageView tvImage) {
    this.rootView = rootView;
    this.line = line;
    this.tvImage = tvImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before the missing-id path can be reached.
      LinearLayout line = (LinearLayout) rootView;

      // The only id checked, so any missing-view error from this method names tvImage.
      id = R.id.tvImage;
      ImageView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      return new ImageDialogBinding((LinearLayout) rootView, line, tvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
