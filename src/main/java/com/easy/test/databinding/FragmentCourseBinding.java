/*
 * Gives typed access to the views of the fragment_course layout: two LinearLayouts, two image and
 * two text views, a ListView, a SmartRefreshLayout and a nested binding for the included lineTop
 * view. Both inflate overloads build the tree and pass its root to bind. bind looks up each view
 * in a fixed order, wraps the lineTop view in its own IncludeFoobar4Binding, and constructs this
 * object only when every lookup succeeds. If a lookup fails, it throws with the resource name of
 * the first missing view.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCourseBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLiveCourse;

  @NonNull
  public final LinearLayout btnRecordedCourse;

  @NonNull
  public final ImageView imageCourse;

  @NonNull
  public final ImageView imageCourse1;

  /**
   * Holds a child binding rather than a View; the included view itself is reachable through that
   * binding.
   */
  @NonNull
  public final IncludeFoobar4Binding lineTop;

  @NonNull
  public final ListView listCourse;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView textCourse;

  @NonNull
  public final TextView textCourse1;

  private FragmentCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLiveCourse, @NonNull LinearLayout btnRecordedCourse,
      @NonNull ImageView imageCourse, @NonNull ImageView imageCourse1,
      @NonNull IncludeFoobar4Binding lineTop, @NonNull ListView listCourse,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView textCourse,
      @NonNull TextView textCourse1) {
    this.rootView = rootView;
    this.btnLiveCourse = btnLiveCourse;
    this.btnRecordedCourse = btnRecordedCourse;
    this.imageCourse = imageCourse;
    this.imageCourse1 = imageCourse1;
    this.lineTop = lineTop;
    this.listCourse = listCourse;
    this.smartRefresh = smartRefresh;
    this.textCourse = textCourse;
    this.textCourse1 = textCourse1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, because the inflater returns the
    // parent when asked to attach, and bind must receive the layout root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_live_course;
      LinearLayout btnLiveCourse = rootView.findViewById(id);
      if (btnLiveCourse == null) {
        break missingId;
      }

      id = R.id.btn_recorded_course;
      LinearLayout btnRecordedCourse = rootView.findViewById(id);
      if (btnRecordedCourse == null) {
        break missingId;
      }

      id = R.id.image_course;
      ImageView imageCourse = rootView.findViewById(id);
      if (imageCourse == null) {
        break missingId;
      }

      id = R.id.image_course1;
      ImageView imageCourse1 = rootView.findViewById(id);
      if (imageCourse1 == null) {
        break missingId;
      }

      id = R.id.lineTop;
      // Looked up as a plain View because its concrete type comes from the included layout.
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }
      // The child binding is built here, before list_course is checked, so anything
      // IncludeFoobar4Binding.bind throws surfaces ahead of a missing later view.
      IncludeFoobar4Binding binding_lineTop = IncludeFoobar4Binding.bind(lineTop);

      id = R.id.list_course;
      ListView listCourse = rootView.findViewById(id);
      if (listCourse == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.text_course;
      TextView textCourse = rootView.findViewById(id);
      if (textCourse == null) {
        break missingId;
      }

      id = R.id.text_course1;
      TextView textCourse1 = rootView.findViewById(id);
      if (textCourse1 == null) {
        break missingId;
      }

      return new FragmentCourseBinding((LinearLayout) rootView, btnLiveCourse, btnRecordedCourse,
          imageCourse, imageCourse1, binding_lineTop, listCourse, smartRefresh, textCourse,
          textCourse1);
    }
    // getResourceName turns the last id tried into a readable name; for example, a missing
    // text_course1 gives a name of the form package:id/text_course1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
