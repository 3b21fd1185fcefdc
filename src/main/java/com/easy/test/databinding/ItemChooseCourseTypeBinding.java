/*
 * Holds the item_choose_course_type layout's LinearLayout root and its one Button, found under ID
 * tv_type. inflate creates the tree unattached, optionally adds it to parent, and passes it to
 * bind. bind checks for the button before building the instance, which cannot change afterwards.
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

public final class ItemChooseCourseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tvType;

  private ItemChooseCourseTypeBinding(@NonNull LinearLayout rootView, @NonNull Button tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCourseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCourseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_course_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCourseTypeBinding bind(@NonNull View rootView) {
    Button tvType = rootView.findViewById(R.id.tv_type);
    // An absent button is reported through a NullPointerException that gives the full resource
    // name of tv_type, and no instance is built.
    if (tvType == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_type);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout only after the button is found, so a root of the wrong
    // class throws ClassCastException here.
    return new ItemChooseCourseTypeBinding((LinearLayout) rootView, tvType);
  }
}
