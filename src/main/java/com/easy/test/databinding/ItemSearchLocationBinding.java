/*
 * Gives typed access to the image and text view of the item_search_location layout under its
 * RelativeLayout root. inflate builds the tree and calls bind, which checks imgCheck first and
 * then name, and throws on the first ID with no view.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ItemSearchLocationBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout; bind casts the passed root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView name;

  private ItemSearchLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheck,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_search_location, parent, false);
    // Attaching is done here by hand, and calling addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLocationBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception can report which view was missing.
    int id;
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemSearchLocationBinding((RelativeLayout) rootView, imgCheck, name);
    }
    // For example, a layout that defines name but not imgCheck breaks out on the first lookup, and
    // the message names imgCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
