/*
 * Binds the item_error_library_type layout, a LinearLayout root with an ImageView, a ShadowLayout
 * and two text views. Both inflate methods pass the inflated root to bind, which resolves the four
 * children in order and constructs the binding only when all are present. A failed lookup raises a
 * NullPointerException naming the first missing id, so callers never receive a binding with null
 * fields.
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
import com.easy.test.utils.ShadowLayout;

public final class ItemErrorLibraryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageUp;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final TextView tvSequence;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private ItemErrorLibraryTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageUp,
      @NonNull ShadowLayout lineCourse, @NonNull TextView tvSequence,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.imageUp = imageUp;
    this.lineCourse = lineCourse;
    this.tvSequence = tvSequence;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorLibraryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorLibraryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the LinearLayout root that bind casts; any
    // attaching is done afterwards, with addView.
    View root = inflater.inflate(R.layout.item_error_library_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorLibraryTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so when a break happens it already names the view that
      // was not found.
      id = R.id.image_up;
      ImageView imageUp = rootView.findViewById(R.id.image_up);
      if (imageUp == null) {
        break missingId;
      }

      id = R.id.line_course;
      ShadowLayout lineCourse = rootView.findViewById(R.id.line_course);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.tv_sequence;
      TextView tvSequence = rootView.findViewById(R.id.tv_sequence);
      if (tvSequence == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(R.id.tv_type_name);
      if (tvTypeName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a layout with another root class throws
      // ClassCastException here.
      return new ItemErrorLibraryTypeBinding((LinearLayout) rootView, imageUp, lineCourse,
          tvSequence, tvTypeName);
    }
    // For example, if image_up is present but line_course and tv_type_name are missing, the checks
    // stop at line_course, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
