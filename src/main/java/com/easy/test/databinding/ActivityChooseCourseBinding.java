/*
 * Binds the choose-course screen. The inflate methods build the layout's view tree and pass its
 * root to bind. bind looks up six child views by id and stores them, with the root, in final
 * fields through the private constructor. The result is either a holder with every field set, or a
 * NullPointerException naming the first id that was not found.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.ui.view.question.NoScrollListview;
import com.easy.test.utils.ShadowLayout;

public final class ActivityChooseCourseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the tree's root to RelativeLayout, so a layout with any other
   * root class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ShadowLayout lineSure;

  @NonNull
  public final NoScrollListview listCourseType;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePrice;

  private ActivityChooseCourseBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSure,
      @NonNull LinearLayout line, @NonNull ShadowLayout lineSure,
      @NonNull NoScrollListview listCourseType, @NonNull TextView tvCourseName,
      @NonNull TextView tvCoursePrice) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.line = line;
    this.lineSure = lineSure;
    this.listCourseType = listCourseType;
    this.tvCourseName = tvCourseName;
    this.tvCoursePrice = tvCoursePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout parameters; attaching happens
    // separately below. Passing attachToParent true with a null parent therefore throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_choose_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCourseBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Lookups run in the order written, and each stores its id before searching, so when several
    // views are missing only the first one is reported.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = (Button) rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = (LinearLayout) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_sure;
      ShadowLayout lineSure = (ShadowLayout) rootView.findViewById(id);
      if (lineSure == null) {
        break missingId;
      }

      id = R.id.list_course_type;
      NoScrollListview listCourseType = (NoScrollListview) rootView.findViewById(id);
      if (listCourseType == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = (TextView) rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = (TextView) rootView.findViewById(id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      return new ActivityChooseCourseBinding((RelativeLayout) rootView, btnSure, line, lineSure,
          listCourseType, tvCourseName, tvCoursePrice);
    }
    // Reached only through a break, so id holds the missing view. For example, if line_sure is
    // absent, btn_sure and line were found first, id still equals R.id.line_sure, and
    // getResourceName yields its full name, such as com.easy.test:id/line_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
