/*
 * Holds typed references to the three text views of the choose_photo layout under a LinearLayout
 * root. The inflate overloads create the tree and pass it to bind. bind looks up every child by
 * ID, in the order cancel, choose, take, and builds the object only when all three are found. The
 * fields are final and set once, so a binding stays tied to the tree it was built from.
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

public final class ChoosePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView photoCancel;

  @NonNull
  public final TextView photoChoose;

  @NonNull
  public final TextView takePhoto;

  private ChoosePhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView photoCancel,
      @NonNull TextView photoChoose, @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.photoCancel = photoCancel;
    this.photoChoose = photoChoose;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.photo_cancel;
      TextView photoCancel = rootView.findViewById(id);
      if (photoCancel == null) {
        break missingId;
      }

      id = R.id.photo_choose;
      TextView photoChoose = rootView.findViewById(id);
      if (photoChoose == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here even though every child was found.
      return new ChoosePhotoBinding((LinearLayout) rootView, photoCancel, photoChoose, takePhoto);
    }
    // id still holds the last ID tried, so it names the first view that was not found;
    // getResourceName turns it into a string such as com.easy.test:id/photo_choose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
