/*
 * Binds the item_grid_img layout to typed fields. inflate creates the tree from the resource and,
 * when asked, adds it to a parent. bind then finds the one image view and pairs it with the
 * LinearLayout root. The result keeps final references to exactly those two views.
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

public final class ItemGridImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  private ItemGridImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgView) {
    this.rootView = rootView;
    this.imgView = imgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater attaching on its own, while a non-null parent still supplies
    // layout params. attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_grid_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, so the image may sit at any depth. A
      // null result takes the break path to the named NullPointerException.
      ImageView imgView = rootView.findViewById(R.id.imgView);
      if (imgView == null) {
        id = R.id.imgView;
        break missingId;
      }

      return new ItemGridImgBinding((LinearLayout) rootView, imgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
