/*
 * Gives typed access to the views of the item_teacher_class layout: a LinearLayout root holding
 * four TextViews. Both inflate overloads finish in bind, and bind also works on a view tree that
 * already exists. bind looks up each child once, so callers can read the final fields instead of
 * searching the tree again.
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

public final class ItemTeacherClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClassState;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassNum;

  @NonNull
  public final TextView tvClassTime;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the fields
   * is ever null.
   */
  private ItemTeacherClassBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClassState,
      @NonNull TextView tvClassName, @NonNull TextView tvClassNum, @NonNull TextView tvClassTime) {
    this.rootView = rootView;
    this.btnClassState = btnClassState;
    this.tvClassName = tvClassName;
    this.tvClassNum = tvClassNum;
    this.tvClassTime = tvClassTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params come from it. Attachment stays false
    // here and is done below with addView, so the inflater returns the layout root itself and not
    // the parent.
    View root = inflater.inflate(R.layout.item_teacher_class, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherClassBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this block while id still holds the ID just searched. For
    // example, if tv_class_num is absent, the message names tv_class_num and tv_class_time is
    // never looked up.
    missingId: {
      id = R.id.btn_class_state;
      TextView btnClassState = rootView.findViewById(id);
      if (btnClassState == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_class_num;
      TextView tvClassNum = rootView.findViewById(id);
      if (tvClassNum == null) {
        break missingId;
      }

      id = R.id.tv_class_time;
      TextView tvClassTime = rootView.findViewById(id);
      if (tvClassTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemTeacherClassBinding((LinearLayout) rootView, btnClassState, tvClassName,
          tvClassNum, tvClassTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
