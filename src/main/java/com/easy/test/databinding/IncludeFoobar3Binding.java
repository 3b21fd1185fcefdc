/*
 * Binds include_foobar_3, a RelativeLayout root with a TextView and two ImageViews. inflate
 * creates the tree and passes its root to bind, which finds id_foo_text, img_more and img_search
 * in that order. It builds the binding only when all three are present, and otherwise throws
 * naming the first missing id.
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

public final class IncludeFoobar3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idFooText;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgSearch;

  private IncludeFoobar3Binding(@NonNull RelativeLayout rootView, @NonNull TextView idFooText,
      @NonNull ImageView imgMore, @NonNull ImageView imgSearch) {
    this.rootView = rootView;
    this.idFooText = idFooText;
    this.imgMore = imgMore;
    this.imgSearch = imgSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFoobar3Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent; nothing is attached until the caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFoobar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns this layout's root, which bind then searches.
    View root = inflater.inflate(R.layout.include_foobar_3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFoobar3Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    missingId: {
      id = R.id.id_foo_text;
      TextView idFooText = rootView.findViewById(id);
      if (idFooText == null) {
        break missingId;
      }

      // img_more is checked before img_search, so a layout missing both reports img_more.
      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new IncludeFoobar3Binding((RelativeLayout) rootView, idFooText, imgMore, imgSearch);
    }
    // The integer id is turned into its full resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
