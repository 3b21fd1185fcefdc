/*
 * Keeps typed references to the views of the item_my_collect layout so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind,
 * and bind can also be called on a view inflated elsewhere. bind resolves seven child views by id
 * in a fixed order and builds the object only when all of them are found, so every public field is
 * non-null for the life of the instance.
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

public final class ItemMyCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final ImageView imageCourse;

  @NonNull
  public final ImageView imageTest;

  @NonNull
  public final LinearLayout lineCourse;

  @NonNull
  public final LinearLayout lineTest;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvTest;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checking them because bind has already rejected any null.
   */
  private ItemMyCollectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idLeftBack,
      @NonNull ImageView imageCourse, @NonNull ImageView imageTest,
      @NonNull LinearLayout lineCourse, @NonNull LinearLayout lineTest,
      @NonNull TextView tvCourse, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.idLeftBack = idLeftBack;
    this.imageCourse = imageCourse;
    this.imageTest = imageTest;
    this.lineCourse = lineCourse;
    this.lineTest = lineTest;
    this.tvCourse = tvCourse;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is done by hand below;
    // attachToParent true with a null parent therefore throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the missing id; if image_test is absent, id
    // equals R.id.image_test when the break lands and the message names that resource.
    missingId: {
      id = R.id.id_left_back;
      ImageView idLeftBack = rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      id = R.id.image_course;
      ImageView imageCourse = rootView.findViewById(id);
      if (imageCourse == null) {
        break missingId;
      }

      id = R.id.image_test;
      ImageView imageTest = rootView.findViewById(id);
      if (imageTest == null) {
        break missingId;
      }

      id = R.id.line_course;
      LinearLayout lineCourse = rootView.findViewById(id);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.line_test;
      LinearLayout lineTest = rootView.findViewById(id);
      if (lineTest == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a RelativeLayout, even after
      // every child was found.
      return new ItemMyCollectBinding((RelativeLayout) rootView, idLeftBack, imageCourse,
          imageTest, lineCourse, lineTest, tvCourse, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
