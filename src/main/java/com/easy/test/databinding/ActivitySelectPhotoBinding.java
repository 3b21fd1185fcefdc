/*
 * Collects typed references for the select-photo screen: five Buttons, a TiledGridView, an
 * ImageView and a ScrollViewX under a RelativeLayout root. inflate produces the tree and always
 * ends in bind. bind looks the eight children up one after another and calls the private
 * constructor only when all exist, so the final fields are fully assigned once.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.widget.ScrollViewX;
import com.easy.test.widget.TiledGridView;

public final class ActivitySelectPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final TiledGridView goodGrid;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final ScrollViewX scrollView;

  /**
   * Takes views that bind has already checked for null; it does no checking of its own.
   */
  private ActivitySelectPhotoBinding(@NonNull RelativeLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4, @NonNull Button btn5,
      @NonNull TiledGridView goodGrid, @NonNull ImageView imgShow,
      @NonNull ScrollViewX scrollView) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.goodGrid = goodGrid;
    this.imgShow = imgShow;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without
    // container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the root use parent's LayoutParams, while the
    // returned view stays the layout root for bind.
    View root = inflater.inflate(R.layout.activity_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported below.
    int id;
    missingId: {
      // The buttons are checked from btn1 to btn5. If btn1 and btn2 exist but btn3 does not, id
      // ends as R.id.btn3 and the later five lookups never run.
      id = R.id.btn1;
      Button btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = rootView.findViewById(id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = rootView.findViewById(id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.goodGrid;
      TiledGridView goodGrid = rootView.findViewById(id);
      if (goodGrid == null) {
        break missingId;
      }

      id = R.id.imgShow;
      ImageView imgShow = rootView.findViewById(id);
      if (imgShow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollViewX scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The five Buttons share one
      // type, so swapping two still compiles but binds them to the wrong fields.
      return new ActivitySelectPhotoBinding((RelativeLayout) rootView, btn1, btn2, btn3, btn4, btn5,
          goodGrid, imgShow, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
