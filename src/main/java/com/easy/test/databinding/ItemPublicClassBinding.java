/*
 * Wraps the item_public_class layout, whose root is a RelativeLayout, and exposes its five named
 * child views as final fields. inflate builds the view tree and hands it to bind, which resolves
 * the children by ID and throws on the first one absent. Code that already holds an inflated view,
 * such as a recycled row, can call bind directly and skip inflation.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

public final class ItemPublicClassBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so this field can only ever hold that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout linePublicClass;

  @NonNull
  public final ImageView teacherImage;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvFreeClass;

  @NonNull
  public final TextView tvTeacherName;

  private ItemPublicClassBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout linePublicClass, @NonNull ImageView teacherImage,
      @NonNull TextView tvClassName, @NonNull TextView tvFreeClass,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.linePublicClass = linePublicClass;
    this.teacherImage = teacherImage;
    this.tvClassName = tvClassName;
    this.tvFreeClass = tvFreeClass;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view without a parent; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here so the inflater returns the RelativeLayout root; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_public_class, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicClassBinding bind(@NonNull View rootView) {
    // Records each ID just before its lookup, so a failed lookup leaves id pointing at the missing
    // view for the error message.
    int id;
    missingId: {
      id = R.id.line_public_class;
      // findViewById infers its return type from this declaration, so a view with this ID of
      // another class throws ClassCastException here rather than returning null.
      ShadowLayout linePublicClass = rootView.findViewById(id);
      if (linePublicClass == null) {
        break missingId;
      }

      id = R.id.teacher_image;
      ImageView teacherImage = rootView.findViewById(id);
      if (teacherImage == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_free_class;
      TextView tvFreeClass = rootView.findViewById(id);
      if (tvFreeClass == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      return new ItemPublicClassBinding((RelativeLayout) rootView, linePublicClass, teacherImage,
          tvClassName, tvFreeClass, tvTeacherName);
    }
    // Reached only through a break; for example, a layout without tv_free_class fails with a
    // message naming that entry after the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
