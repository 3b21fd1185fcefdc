/*
 * Wraps the activity_invitation_code layout, a LinearLayout root with one required ImageView
 * exposed as imgTwoCode. The inflate overloads build the view tree and hand its root to bind. bind
 * throws NullPointerException naming the image's ID when that view is absent, so a returned
 * binding has both references set.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

/** A view binding for layouts resolving into {@code com.easy.test.R.layout.activity_invitation_code} */
public final class ActivityInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTwoCode;

  private ActivityInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTwoCode) {
    this.rootView = rootView;
    this.imgTwoCode = imgTwoCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationCodeBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed, and the null check throws directly.
    int id = R.id.img_two_code;
    ImageView imgTwoCode = (ImageView) rootView.findViewById(id);
    if (imgTwoCode == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root view is not a LinearLayout.
    return new ActivityInvitationCodeBinding((LinearLayout) rootView, imgTwoCode);
  }
}
