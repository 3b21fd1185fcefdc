/*
 * Binds the item_list_chat layout. inflate builds it, and bind resolves eight named child views
 * under the LinearLayout root: two relative layouts, two image views, two circular image views and
 * two text views. The binding exists only when every one of them is found, and the view references
 * cannot change after construction.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemListChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFrom;

  @NonNull
  public final CircleImageView imgFromHead;

  @NonNull
  public final ImageView imgMy;

  @NonNull
  public final CircleImageView imgMyHead;

  @NonNull
  public final RelativeLayout relaFrom;

  @NonNull
  public final RelativeLayout relaMy;

  @NonNull
  public final TextView tvFromMsg;

  @NonNull
  public final TextView tvMyMsg;

  private ItemListChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFrom,
      @NonNull CircleImageView imgFromHead, @NonNull ImageView imgMy,
      @NonNull CircleImageView imgMyHead, @NonNull RelativeLayout relaFrom,
      @NonNull RelativeLayout relaMy, @NonNull TextView tvFromMsg, @NonNull TextView tvMyMsg) {
    this.rootView = rootView;
    this.imgFrom = imgFrom;
    this.imgFromHead = imgFromHead;
    this.imgMy = imgMy;
    this.imgMyHead = imgMyHead;
    this.relaFrom = relaFrom;
    this.relaMy = relaMy;
    this.tvFromMsg = tvFromMsg;
    this.tvMyMsg = tvMyMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent lends layout params only. Adding to the
    // parent is done explicitly, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups run top to bottom and stop at the first null. If both imgFromHead and tvMyMsg were
    // absent, the exception would name imgFromHead alone, and the later lookups would never run.
    missingId: {
      ImageView imgFrom = rootView.findViewById(R.id.imgFrom);
      if (imgFrom == null) {
        id = R.id.imgFrom;
        break missingId;
      }
      // The found view is cast to CircleImageView on assignment. A view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      CircleImageView imgFromHead = rootView.findViewById(R.id.imgFromHead);
      if (imgFromHead == null) {
        id = R.id.imgFromHead;
        break missingId;
      }
      ImageView imgMy = rootView.findViewById(R.id.imgMy);
      if (imgMy == null) {
        id = R.id.imgMy;
        break missingId;
      }
      CircleImageView imgMyHead = rootView.findViewById(R.id.imgMyHead);
      if (imgMyHead == null) {
        id = R.id.imgMyHead;
        break missingId;
      }
      RelativeLayout relaFrom = rootView.findViewById(R.id.relaFrom);
      if (relaFrom == null) {
        id = R.id.relaFrom;
        break missingId;
      }
      RelativeLayout relaMy = rootView.findViewById(R.id.relaMy);
      if (relaMy == null) {
        id = R.id.relaMy;
        break missingId;
      }
      TextView tvFromMsg = rootView.findViewById(R.id.tvFromMsg);
      if (tvFromMsg == null) {
        id = R.id.tvFromMsg;
        break missingId;
      }
      TextView tvMyMsg = rootView.findViewById(R.id.tvMyMsg);
      if (tvMyMsg == null) {
        id = R.id.tvMyMsg;
        break missingId;
      }

      return new ItemListChatBinding((LinearLayout) rootView, imgFrom, imgFromHead, imgMy,
          imgMyHead, relaFrom, relaMy, tvFromMsg, tvMyMsg);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view readably rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
