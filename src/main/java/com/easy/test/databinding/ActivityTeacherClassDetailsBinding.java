/*
 * Holds direct references to the views of the activity_teacher_class_details layout so callers
 * avoid repeated lookups. A caller gets an instance either from inflate, which builds the layout
 * and then calls bind, or from bind on a tree that is already inflated. The private constructor is
 * reached only through bind. bind checks all six required child ids and fails on the first one
 * that is missing, so every public field is non-null once an instance exists.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTeacherClassDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot so the ViewBinding
   * contract returns the layout's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnCourseTable;

  @NonNull
  public final RadioButton btnStudentTable;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final RadioGroup lineTable;

  @NonNull
  public final ListView listMyCourseDetails;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityTeacherClassDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnCourseTable, @NonNull RadioButton btnStudentTable,
      @NonNull ShadowLayout lineCourse, @NonNull RadioGroup lineTable,
      @NonNull ListView listMyCourseDetails, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.btnCourseTable = btnCourseTable;
    this.btnStudentTable = btnStudentTable;
    this.lineCourse = lineCourse;
    this.lineTable = lineTable;
    this.listMyCourseDetails = listMyCourseDetails;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherClassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always deferred here (false) and done below, so attachToParent true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_teacher_class_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherClassDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // still names the view that was missing. For example, if btn_course_table is found but
    // btn_student_table is not, the exception reports btn_student_table.
    missingId: {
      id = R.id.btn_course_table;
      RadioButton btnCourseTable = rootView.findViewById(id);
      if (btnCourseTable == null) {
        break missingId;
      }

      id = R.id.btn_student_table;
      RadioButton btnStudentTable = rootView.findViewById(id);
      if (btnStudentTable == null) {
        break missingId;
      }

      id = R.id.line_course;
      ShadowLayout lineCourse = rootView.findViewById(id);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.line_table;
      RadioGroup lineTable = rootView.findViewById(id);
      if (lineTable == null) {
        break missingId;
      }

      id = R.id.list_my_course_details;
      ListView listMyCourseDetails = rootView.findViewById(id);
      if (listMyCourseDetails == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityTeacherClassDetailsBinding((LinearLayout) rootView, btnCourseTable,
          btnStudentTable, lineCourse, lineTable, listMyCourseDetails, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
