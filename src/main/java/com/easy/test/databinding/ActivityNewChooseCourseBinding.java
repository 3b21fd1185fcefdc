/*
 * Binds the activity_new_choose_course layout to typed references. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up each required child by id and passes
 * them all to the private constructor. The instance only holds those references, and getRoot gives
 * back the RelativeLayout at the top. A missing child stops bind with a NullPointerException
 * naming that id, so bind never returns a partly filled binding.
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

public final class ActivityNewChooseCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ShadowLayout lineSure;

  /**
   * Held as a plain View, so whatever view class the layout puts under line_view is accepted.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final NoScrollListview listCourseType;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePrice;

  private ActivityNewChooseCourseBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSure,
      @NonNull LinearLayout line, @NonNull ShadowLayout lineSure, @NonNull View lineView,
      @NonNull NoScrollListview listCourseType, @NonNull TextView tvCourseName,
      @NonNull TextView tvCoursePrice) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.line = line;
    this.lineSure = lineSure;
    this.lineView = lineView;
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
  public static ActivityNewChooseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChooseCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // parent without adding it. Attaching is then done by hand, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_new_choose_course, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChooseCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_sure;
      ShadowLayout lineSure = rootView.findViewById(id);
      if (lineSure == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.list_course_type;
      NoScrollListview listCourseType = rootView.findViewById(id);
      if (listCourseType == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = rootView.findViewById(id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; a root of another class
      // throws ClassCastException here.
      return new ActivityNewChooseCourseBinding((RelativeLayout) rootView, btnSure, line, lineSure,
          lineView, listCourseType, tvCourseName, tvCoursePrice);
    }
    // getResourceName returns the package:type/entry form, so a failed line_sure lookup ends the
    // message in id/line_sure; the lookups before it had all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
