/*
 * Binds the dialog_wheat_item layout, a RelativeLayout root with two TextViews, btn_send and
 * text_name. The inflate overloads build the tree and defer to bind, which looks up both IDs,
 * casts the root to RelativeLayout and returns the binding. bind also accepts a tree inflated
 * elsewhere from the same layout.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class DialogWheatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView textName;

  private DialogWheatItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSend,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wheat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheatItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      // The ID text_name is also looked up by DialogBookItemBinding; IDs are shared across
      // layouts, and each binding only finds the one inside the root it was given.
      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      return new DialogWheatItemBinding((RelativeLayout) rootView, btnSend, textName);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID is unknown to the
    // resources of the root's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
