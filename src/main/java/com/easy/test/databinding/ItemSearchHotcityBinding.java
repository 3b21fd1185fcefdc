/*
 * Wraps the item_search_hotcity layout, a LinearLayout holding a TiledGridView and a TextView.
 * inflate creates the view tree and delegates to bind, which finds both children by ID, in order.
 * bind returns a binding only when both lookups succeed; otherwise it throws with the name of the
 * missing ID.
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
import com.easy.test.widget.TiledGridView;

public final class ItemSearchHotcityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its declared type comes from the app's widget package; a view under gridViewCity of any other
   * class throws ClassCastException at the lookup in bind.
   */
  @NonNull
  public final TiledGridView gridViewCity;

  @NonNull
  public final TextView name;

  private ItemSearchHotcityBinding(@NonNull LinearLayout rootView,
      @NonNull TiledGridView gridViewCity, @NonNull TextView name) {
    this.rootView = rootView;
    this.gridViewCity = gridViewCity;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotcityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotcityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the inflater return the LinearLayout root; a non-null parent
    // still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_search_hotcity, parent, false);
    // If the flag is true but the parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotcityBinding bind(@NonNull View rootView) {
    // Holds whichever ID was tried last, so a break leaves it set to the missing one.
    int id;
    missingId: {
      id = R.id.gridViewCity;
      TiledGridView gridViewCity = rootView.findViewById(id);
      if (gridViewCity == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemSearchHotcityBinding((LinearLayout) rootView, gridViewCity, name);
    }
    // Reached only after a break, so id names the first lookup that failed, here either
    // gridViewCity or name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
