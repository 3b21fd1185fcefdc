/*
 * Binds the item_city1 layout, a LinearLayout root with one TextView under ID item_city_name_tv,
 * which is exposed as itemCityNameTv. bind performs a single lookup and either builds the binding
 * or throws a NullPointerException naming the missing ID. Both inflate overloads delegate to bind.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ItemCity1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCityNameTv;

  private ItemCity1Binding(@NonNull LinearLayout rootView, @NonNull TextView itemCityNameTv) {
    this.rootView = rootView;
    this.itemCityNameTv = itemCityNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCity1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, addView appends the root to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_city1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCity1Binding bind(@NonNull View rootView) {
    TextView itemCityNameTv = rootView.findViewById(R.id.item_city_name_tv);
    if (itemCityNameTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_city_name_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The instance keeps references to the views in the tree, so changes made through its fields
    // act on the displayed views.
    return new ItemCity1Binding((LinearLayout) rootView, itemCityNameTv);
  }
}
