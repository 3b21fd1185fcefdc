/*
 * Exposes the image and text view of the item_search_detail layout, whose root is a
 * RelativeLayout. Both inflate overloads create the view tree and call bind, which resolves the
 * two children by ID and throws NullPointerException naming the first one absent.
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

public final class ItemSearchDetailBinding implements ViewBinding {
  /**
   * bind casts the root view to RelativeLayout, so a layout with a root of another class fails
   * there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView name;

  private ItemSearchDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheck,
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
  public static ItemSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_search_detail, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path knows which ID came back null.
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

      return new ItemSearchDetailBinding((RelativeLayout) rootView, imgCheck, name);
    }
    // For example, if imgCheck resolves but name does not, id equals R.id.name and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
