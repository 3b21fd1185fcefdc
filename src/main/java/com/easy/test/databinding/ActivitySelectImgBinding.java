/*
 * Binds the select-image screen, whose LinearLayout root holds a TiledGridView, a ScrollViewX and
 * two TextViews. Creation passes through bind, which checks the four IDs in declaration order and
 * passes the found views to the private constructor. A missing view stops the sequence and raises
 * an exception naming it, so later IDs are not looked up.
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
import com.easy.test.widget.ScrollViewX;
import com.easy.test.widget.TiledGridView;

public final class ActivitySelectImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TiledGridView goodGrid;

  @NonNull
  public final ScrollViewX scrollView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserLevelName;

  /**
   * Private, and reached only from bind once all four lookups succeed.
   */
  private ActivitySelectImgBinding(@NonNull LinearLayout rootView,
      @NonNull TiledGridView goodGrid, @NonNull ScrollViewX scrollView,
      @NonNull TextView tvNickName, @NonNull TextView tvUserLevelName) {
    this.rootView = rootView;
    this.goodGrid = goodGrid;
    this.scrollView = scrollView;
    this.tvNickName = tvNickName;
    this.tvUserLevelName = tvUserLevelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_img, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a missing child still throws after the root has already been
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImgBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.goodGrid;
      // findViewById also matches rootView itself and searches every descendant, so a nested
      // goodGrid is still found.
      TiledGridView goodGrid = rootView.findViewById(id);
      if (goodGrid == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollViewX scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvUserLevelName;
      TextView tvUserLevelName = rootView.findViewById(id);
      if (tvUserLevelName == null) {
        break missingId;
      }

      return new ActivitySelectImgBinding((LinearLayout) rootView, goodGrid, scrollView, tvNickName,
          tvUserLevelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, for example ending in
    // id/tvUserLevelName when only that last view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
