/*
 * Binds the item_homelabel layout, whose root view is itself a RadioButton. There are no child
 * lookups: bind casts the inflated root and keeps it for getRoot.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ItemHomelabelBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ItemHomelabelBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomelabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomelabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homelabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomelabelBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and yield a binding whose getRoot
    // returns null. Failing here names the argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHomelabelBinding((RadioButton) rootView);
  }
}
