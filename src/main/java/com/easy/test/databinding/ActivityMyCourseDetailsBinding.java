/*
 * Binds the activity_my_course_details layout, with a LinearLayout root, to nine child views: two
 * RadioButtons, a RadioGroup, two ListViews, a RelativeLayout, an ImageView, a ShadowLayout and a
 * SmartRefreshLayout. Both inflate paths hand the root view to bind. bind resolves the IDs in
 * declaration order and throws a NullPointerException naming the first one absent, so a returned
 * instance has every field set. Nothing else is stored; callers attach getRoot and work through
 * the fields.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnCourseTable;

  @NonNull
  public final RadioButton btnFileTable;

  @NonNull
  public final RelativeLayout classGroup;

  @NonNull
  public final ImageView erweima;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final RadioGroup lineTable;

  /**
   * The two ListView fields are separate required views, so bind fails if either list_course_table
   * or list_file_table is missing.
   */
  @NonNull
  public final ListView listCourseTable;

  @NonNull
  public final ListView listFileTable;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityMyCourseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnCourseTable, @NonNull RadioButton btnFileTable,
      @NonNull RelativeLayout classGroup, @NonNull ImageView erweima,
      @NonNull ShadowLayout lineCourse, @NonNull RadioGroup lineTable,
      @NonNull ListView listCourseTable, @NonNull ListView listFileTable,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.btnCourseTable = btnCourseTable;
    this.btnFileTable = btnFileTable;
    this.classGroup = classGroup;
    this.erweima = erweima;
    this.lineCourse = lineCourse;
    this.lineTable = lineTable;
    this.listCourseTable = listCourseTable;
    this.listFileTable = listFileTable;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false; a non-null parent still yields layout parameters for the
    // root. The addView that follows attaches the root only on request and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_my_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCourseDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is read only after a break, when it names the
    // view that failed.
    int id;
    missingId: {
      id = R.id.btn_course_table;
      RadioButton btnCourseTable = rootView.findViewById(R.id.btn_course_table);
      if (btnCourseTable == null) {
        break missingId;
      }

      id = R.id.btn_file_table;
      RadioButton btnFileTable = rootView.findViewById(R.id.btn_file_table);
      if (btnFileTable == null) {
        break missingId;
      }

      id = R.id.class_group;
      RelativeLayout classGroup = rootView.findViewById(R.id.class_group);
      if (classGroup == null) {
        break missingId;
      }

      id = R.id.erweima;
      ImageView erweima = rootView.findViewById(R.id.erweima);
      if (erweima == null) {
        break missingId;
      }

      id = R.id.lineCourse;
      ShadowLayout lineCourse = rootView.findViewById(R.id.lineCourse);
      if (lineCourse == null) {
        break missingId;
      }

      // If line_table and smartRefresh are both absent, the break happens at line_table, so
      // smartRefresh is never looked up and the message names line_table only.
      id = R.id.line_table;
      RadioGroup lineTable = rootView.findViewById(R.id.line_table);
      if (lineTable == null) {
        break missingId;
      }

      id = R.id.list_course_table;
      ListView listCourseTable = rootView.findViewById(R.id.list_course_table);
      if (listCourseTable == null) {
        break missingId;
      }

      id = R.id.list_file_table;
      ListView listFileTable = rootView.findViewById(R.id.list_file_table);
      if (listFileTable == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smartRefresh);
      if (smartRefresh == null) {
        break missingId;
      }

      // Casting to LinearLayout matches getRoot's declared type; passing bind a root of another
      // class ends in ClassCastException.
      return new ActivityMyCourseDetailsBinding((LinearLayout) rootView, btnCourseTable,
          btnFileTable, classGroup, erweima, lineCourse, lineTable, listCourseTable, listFileTable,
          smartRefresh);
    }
    // getResourceName converts the int to its full name for the message and throws
    // Resources.NotFoundException if the ID is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
