/*
 * Maps the item_chat layout, a LinearLayout row, to an ImageView and three TextViews held in final
 * public fields. An instance is built only through bind, called directly or from either inflate
 * overload, which checks that each child exists first. A missing child stops construction with a
 * NullPointerException naming its resource ID. After that the fields never change and never hold
 * null.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoTime;

  @NonNull
  public final TextView tvInfoTitle;

  private ItemChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView state,
      @NonNull TextView tvInfo, @NonNull TextView tvInfoTime, @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.state = state;
    this.tvInfo = tvInfo;
    this.tvInfoTime = tvInfoTime;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than View, giving callers a narrower type than the
    // ViewBinding contract requires.
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's root. It is added at the
    // end of parent only when asked. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      ImageView state = rootView.findViewById(R.id.state);
      if (state == null) {
        id = R.id.state;
        break missingId;
      }
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        id = R.id.tv_info;
        break missingId;
      }
      TextView tvInfoTime = rootView.findViewById(R.id.tv_info_time);
      if (tvInfoTime == null) {
        id = R.id.tv_info_time;
        break missingId;
      }
      TextView tvInfoTitle = rootView.findViewById(R.id.tv_info_title);
      if (tvInfoTitle == null) {
        id = R.id.tv_info_title;
        break missingId;
      }
      // Reached only when all four lookups returned non-null, which is what backs the @NonNull
      // fields.
      return new ItemChatBinding((LinearLayout) rootView, state, tvInfo, tvInfoTime, tvInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
