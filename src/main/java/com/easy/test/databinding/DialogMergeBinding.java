/*
 * Binds the dialog_merge layout, a LinearLayout root with two buttons, btn_close and btn_sure.
 * inflate creates the tree, optionally adds it to a parent, then calls bind. bind finds both
 * buttons by ID and builds the binding, or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class DialogMergeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSure;

  private DialogMergeBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSure) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSure = btnSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching here as well would
    // make the inflater return the parent rather than this layout's root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMergeBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      return new DialogMergeBinding((LinearLayout) rootView, btnClose, btnSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
