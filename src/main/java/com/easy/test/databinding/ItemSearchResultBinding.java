/*
 * Binds the item_search_result layout, a LinearLayout with a ShadowLayout and a TextView, to two
 * final fields. inflate creates the view tree and passes it to bind, which looks up line_download
 * and then tvResult and throws on the first that is absent.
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
import com.easy.test.utils.ShadowLayout;

public final class ItemSearchResultBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so a layout whose root has another class fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout lineDownload;

  @NonNull
  public final TextView tvResult;

  private ItemSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout lineDownload, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.lineDownload = lineDownload;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that, after a break, the message names the first view
    // missing.
    int id;
    missingId: {
      id = R.id.line_download;
      ShadowLayout lineDownload = rootView.findViewById(id);
      if (lineDownload == null) {
        break missingId;
      }

      // The resource ID is tvResult in camel case, unlike line_download; it is used as it stands
      // in the layout.
      id = R.id.tvResult;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      return new ItemSearchResultBinding((LinearLayout) rootView, lineDownload, tvResult);
    }
    // For example, if line_download is present but tvResult is not, id is R.id.tvResult and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
