/*
 * Binds the item_choose_course_type2 layout, a LinearLayout root with a single Button under the ID
 * tv_type. With only one child to check, bind tests it directly instead of using a labeled block.
 * Either inflate overload ends in bind.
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

public final class ItemChooseCourseType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tvType;

  private ItemChooseCourseType2Binding(@NonNull LinearLayout rootView, @NonNull Button tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCourseType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCourseType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_course_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCourseType2Binding bind(@NonNull View rootView) {
    // Assignment casts the generic findViewById result to Button. A view with ID tv_type of
    // another class therefore raises ClassCastException, while an absent view yields null and the
    // NullPointerException below. The root cast happens only after this check.
    Button tvType = rootView.findViewById(R.id.tv_type);
    if (tvType == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_type);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemChooseCourseType2Binding((LinearLayout) rootView, tvType);
  }
}
