/*
 * Binds the item_score_good layout, a RelativeLayout holding one image and two text views. inflate
 * creates the view tree and passes it to bind, which looks up the three children by ID in order.
 * If any lookup returns null, bind throws with the name of that ID instead of returning a binding.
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

public final class ItemScoreGoodBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a layout with another root class fails
   * there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgViewShop;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopPrice;

  private ItemScoreGoodBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgViewShop,
      @NonNull TextView tvShopName, @NonNull TextView tvShopPrice) {
    this.rootView = rootView;
    this.imgViewShop = imgViewShop;
    this.tvShopName = tvShopName;
    this.tvShopPrice = tvShopPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the RelativeLayout itself, which
    // bind expects.
    View root = inflater.inflate(R.layout.item_score_good, parent, false);
    // addView on a null parent throws NullPointerException, so a parent is required whenever this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreGoodBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the error below can name the first view not found.
    int id;
    missingId: {
      // The resource is named imgView_shop exactly as written; a rename in the layout XML must
      // keep this reference and the ID in step.
      id = R.id.imgView_shop;
      ImageView imgViewShop = rootView.findViewById(id);
      if (imgViewShop == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_price;
      TextView tvShopPrice = rootView.findViewById(id);
      if (tvShopPrice == null) {
        break missingId;
      }

      return new ItemScoreGoodBinding((RelativeLayout) rootView, imgViewShop, tvShopName,
          tvShopPrice);
    }
    // Runs only after a break; for example, if tv_shop_price is absent, the message gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
