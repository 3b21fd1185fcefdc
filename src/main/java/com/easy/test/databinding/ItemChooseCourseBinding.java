/*
 * Binds the item_choose_course layout, a LinearLayout holding a TiledGridView from this app's
 * widget package and a TextView. inflate builds the tree and hands it to bind. bind resolves
 * gridViewType and then tvType, and builds the holder, which cannot change afterwards. The first
 * child it cannot find is reported in a NullPointerException.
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

public final class ItemChooseCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TiledGridView, so the view with ID grid_view_type must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TiledGridView gridViewType;

  @NonNull
  public final TextView tvType;

  private ItemChooseCourseBinding(@NonNull LinearLayout rootView,
      @NonNull TiledGridView gridViewType, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.gridViewType = gridViewType;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCourseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      TiledGridView gridViewType = rootView.findViewById(R.id.grid_view_type);
      if (gridViewType == null) {
        id = R.id.grid_view_type;
        break missingId;
      }
      // R.id.tv_type is one constant for the whole app and is also used by other layouts.
      // findViewById searches only rootView and the views below it, so a tv_type in another tree
      // is never picked up.
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        id = R.id.tv_type;
        break missingId;
      }
      return new ItemChooseCourseBinding((LinearLayout) rootView, gridViewType, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
