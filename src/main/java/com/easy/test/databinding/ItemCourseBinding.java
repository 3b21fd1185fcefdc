/*
 * Holds typed references to the views of the item_course layout: three CircleImageView children,
 * an image, a LineTextView, four text views and a plain View, all under a LinearLayout root. The
 * two inflate methods inflate that layout and pass it to bind. bind resolves the ten children in a
 * fixed order and stops at the first one that is missing. Instances exist only after all ten are
 * found, so no field is ever null. All fields are final and set once in the private constructor.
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
import com.easy.test.view.LineTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView courseTeacher1;

  @NonNull
  public final CircleImageView courseTeacher2;

  @NonNull
  public final CircleImageView courseTeacher3;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LineTextView lineText;

  @NonNull
  public final TextView tvCourseDate;

  @NonNull
  public final TextView tvCourseMoney;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePeopleNum;

  @NonNull
  public final View viewXian;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ItemCourseBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView courseTeacher1, @NonNull CircleImageView courseTeacher2,
      @NonNull CircleImageView courseTeacher3, @NonNull ImageView imgTitle,
      @NonNull LineTextView lineText, @NonNull TextView tvCourseDate, @NonNull TextView tvCourseMoney,
      @NonNull TextView tvCourseName, @NonNull TextView tvCoursePeopleNum, @NonNull View viewXian) {
    this.rootView = rootView;
    this.courseTeacher1 = courseTeacher1;
    this.courseTeacher2 = courseTeacher2;
    this.courseTeacher3 = courseTeacher3;
    this.imgTitle = imgTitle;
    this.lineText = lineText;
    this.tvCourseDate = tvCourseDate;
    this.tvCourseMoney = tvCourseMoney;
    this.tvCourseName = tvCourseName;
    this.tvCoursePeopleNum = tvCoursePeopleNum;
    this.viewXian = viewXian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds the root to a
    // hierarchy later, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item_course root itself, which bind can
    // cast to LinearLayout; with true it would return the parent.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.course_teacher1;
      // findViewById searches rootView and its descendants and returns null if no view has this
      // id. The generic result is cast to CircleImageView on assignment, so a view of another
      // class under this id throws ClassCastException.
      CircleImageView courseTeacher1 = rootView.findViewById(R.id.course_teacher1);
      if (courseTeacher1 == null) {
        break missingId;
      }

      id = R.id.course_teacher2;
      CircleImageView courseTeacher2 = rootView.findViewById(R.id.course_teacher2);
      if (courseTeacher2 == null) {
        break missingId;
      }

      id = R.id.course_teacher3;
      CircleImageView courseTeacher3 = rootView.findViewById(R.id.course_teacher3);
      if (courseTeacher3 == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = rootView.findViewById(R.id.img_title);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.line_text;
      LineTextView lineText = rootView.findViewById(R.id.line_text);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.tv_course_date;
      TextView tvCourseDate = rootView.findViewById(R.id.tv_course_date);
      if (tvCourseDate == null) {
        break missingId;
      }

      id = R.id.tv_course_money;
      TextView tvCourseMoney = rootView.findViewById(R.id.tv_course_money);
      if (tvCourseMoney == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(R.id.tv_course_name);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_people_num;
      TextView tvCoursePeopleNum = rootView.findViewById(R.id.tv_course_people_num);
      if (tvCoursePeopleNum == null) {
        break missingId;
      }

      id = R.id.viewXian;
      View viewXian = rootView.findViewById(R.id.viewXian);
      if (viewXian == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters; rootView is cast to LinearLayout,
      // and a different root type throws ClassCastException.
      return new ItemCourseBinding((LinearLayout) rootView, courseTeacher1, courseTeacher2,
          courseTeacher3, imgTitle, lineText, tvCourseDate, tvCourseMoney, tvCourseName,
          tvCoursePeopleNum, viewXian);
    }
    // Only the first missing view is reported. For example, if tv_course_date and tv_course_money
    // are both absent, the checks stop at tv_course_date, so only that name appears in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
