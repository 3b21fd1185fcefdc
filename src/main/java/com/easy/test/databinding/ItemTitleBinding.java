/*
 * Binds the item_title layout, whose RelativeLayout root holds a single ImageView. Either inflate
 * overload builds the tree and passes it to bind, which looks up that one child and keeps it with
 * the root.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTitle;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ItemTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnTitle) {
    this.rootView = rootView;
    this.btnTitle = btnTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the root is attached only by the addView
    // below.
    View root = inflater.inflate(R.layout.item_title, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    // The only lookup is btn_title; if it is absent, the exception message names btn_title.
    missingId: {
      id = R.id.btn_title;
      ImageView btnTitle = rootView.findViewById(id);
      if (btnTitle == null) {
        break missingId;
      }

      // Unlike most item bindings, the root here is cast to RelativeLayout, so it fails if the
      // layout root is any other type.
      return new ItemTitleBinding((RelativeLayout) rootView, btnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
