/*
 * Wraps the item_new_course layout in an object whose fields point directly at its twenty-four
 * child views and its root. inflate builds the tree from the layout resource and passes it to
 * bind; bind looks up each child by ID in one fixed sequence, breaks out at the first that is
 * absent and throws a NullPointerException naming it, and otherwise calls the private constructor
 * with all found views. Several views use the app's own classes, RatingBar from
 * com.easy.test.ui.view and LineTextView from com.easy.test.view, so the layout must declare those
 * exact types. Once built, the binding is fixed to that one view tree.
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
import com.easy.test.ui.view.RatingBar;
import com.easy.test.view.LineTextView;

public final class ItemNewCourseBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the passed root to LinearLayout, so any other root type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three numbered ImageViews pair by suffix with the three courseImgTeacherView
   * RelativeLayouts and the three courseTxtTeacher TextViews; bind resolves all nine as separate
   * lookups.
   */
  @NonNull
  public final ImageView courseImgTeacher1;

  @NonNull
  public final ImageView courseImgTeacher2;

  @NonNull
  public final ImageView courseImgTeacher3;

  @NonNull
  public final RelativeLayout courseImgTeacherView1;

  @NonNull
  public final RelativeLayout courseImgTeacherView2;

  @NonNull
  public final RelativeLayout courseImgTeacherView3;

  @NonNull
  public final ImageView courseImgTopics;

  @NonNull
  public final TextView courseTopics1;

  @NonNull
  public final TextView courseTopics2;

  @NonNull
  public final TextView courseTopics3;

  @NonNull
  public final TextView courseTxtTeacher1;

  @NonNull
  public final TextView courseTxtTeacher2;

  @NonNull
  public final TextView courseTxtTeacher3;

  /**
   * Typed as com.easy.test.ui.view.RatingBar, not the platform widget, so a layout using
   * android.widget.RatingBar under evaluate_star would fail the cast in bind.
   */
  @NonNull
  public final RatingBar evaluateStar;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LineTextView lineText;

  /**
   * A second LinearLayout inside the tree, separate from rootView; bind finds it by ID, while
   * rootView is the view passed to bind.
   */
  @NonNull
  public final LinearLayout mainViewBg;

  @NonNull
  public final TextView tvCourseDescs;

  @NonNull
  public final TextView tvCourseMoney;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseNumberLabel;

  @NonNull
  public final TextView tvCoursePeopleNum;

  @NonNull
  public final TextView tvCourseScoreLabel;

  /**
   * Declared as plain View, so any view class placed under the viewXian ID satisfies the lookup.
   */
  @NonNull
  public final View viewXian;

  /**
   * Twenty-five parameters whose order must match the arguments in bind; many share TextView or
   * ImageView, so a swap would compile and silently bind the wrong view.
   */
  private ItemNewCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView courseImgTeacher1, @NonNull ImageView courseImgTeacher2,
      @NonNull ImageView courseImgTeacher3, @NonNull RelativeLayout courseImgTeacherView1,
      @NonNull RelativeLayout courseImgTeacherView2, @NonNull RelativeLayout courseImgTeacherView3,
      @NonNull ImageView courseImgTopics, @NonNull TextView courseTopics1,
      @NonNull TextView courseTopics2, @NonNull TextView courseTopics3,
      @NonNull TextView courseTxtTeacher1, @NonNull TextView courseTxtTeacher2,
      @NonNull TextView courseTxtTeacher3, @NonNull RatingBar evaluateStar,
      @NonNull ImageView imgTitle, @NonNull LineTextView lineText,
      @NonNull LinearLayout mainViewBg, @NonNull TextView tvCourseDescs,
      @NonNull TextView tvCourseMoney, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseNumberLabel, @NonNull TextView tvCoursePeopleNum,
      @NonNull TextView tvCourseScoreLabel, @NonNull View viewXian) {
    this.rootView = rootView;
    this.courseImgTeacher1 = courseImgTeacher1;
    this.courseImgTeacher2 = courseImgTeacher2;
    this.courseImgTeacher3 = courseImgTeacher3;
    this.courseImgTeacherView1 = courseImgTeacherView1;
    this.courseImgTeacherView2 = courseImgTeacherView2;
    this.courseImgTeacherView3 = courseImgTeacherView3;
    this.courseImgTopics = courseImgTopics;
    this.courseTopics1 = courseTopics1;
    this.courseTopics2 = courseTopics2;
    this.courseTopics3 = courseTopics3;
    this.courseTxtTeacher1 = courseTxtTeacher1;
    this.courseTxtTeacher2 = courseTxtTeacher2;
    this.courseTxtTeacher3 = courseTxtTeacher3;
    this.evaluateStar = evaluateStar;
    this.imgTitle = imgTitle;
    this.lineText = lineText;
    this.mainViewBg = mainViewBg;
    this.tvCourseDescs = tvCourseDescs;
    this.tvCourseMoney = tvCourseMoney;
    this.tvCourseName = tvCourseName;
    this.tvCourseNumberLabel = tvCourseNumberLabel;
    this.tvCoursePeopleNum = tvCoursePeopleNum;
    this.tvCourseScoreLabel = tvCourseScoreLabel;
    this.viewXian = viewXian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and the caller attaches it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the returned view is always this layout's
    // own root.
    View root = inflater.inflate(R.layout.item_new_course, parent, false);
    // parent is dereferenced only on this branch, so passing true with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go through the IDs in the same order as the constructor parameters; for example, if
    // only main_view_bg is absent, the first sixteen lookups succeed, the seventeenth returns
    // null, and the block exits with id equal to R.id.main_view_bg.
    missingId: {
      id = R.id.course_img_teacher1;
      ImageView courseImgTeacher1 = rootView.findViewById(id);
      if (courseImgTeacher1 == null) {
        break missingId;
      }

      id = R.id.course_img_teacher2;
      ImageView courseImgTeacher2 = rootView.findViewById(id);
      if (courseImgTeacher2 == null) {
        break missingId;
      }

      id = R.id.course_img_teacher3;
      ImageView courseImgTeacher3 = rootView.findViewById(id);
      if (courseImgTeacher3 == null) {
        break missingId;
      }

      // These resource names mix underscores with camel case, and the lookup needs the exact name
      // declared in the layout, so course_img_teacherView1 must keep that spelling.
      id = R.id.course_img_teacherView1;
      RelativeLayout courseImgTeacherView1 = rootView.findViewById(id);
      if (courseImgTeacherView1 == null) {
        break missingId;
      }

      id = R.id.course_img_teacherView2;
      RelativeLayout courseImgTeacherView2 = rootView.findViewById(id);
      if (courseImgTeacherView2 == null) {
        break missingId;
      }

      id = R.id.course_img_teacherView3;
      RelativeLayout courseImgTeacherView3 = rootView.findViewById(id);
      if (courseImgTeacherView3 == null) {
        break missingId;
      }

      id = R.id.course_img_topics;
      ImageView courseImgTopics = rootView.findViewById(id);
      if (courseImgTopics == null) {
        break missingId;
      }

      id = R.id.course_topics1;
      TextView courseTopics1 = rootView.findViewById(id);
      if (courseTopics1 == null) {
        break missingId;
      }

      id = R.id.course_topics2;
      TextView courseTopics2 = rootView.findViewById(id);
      if (courseTopics2 == null) {
        break missingId;
      }

      id = R.id.course_topics3;
      TextView courseTopics3 = rootView.findViewById(id);
      if (courseTopics3 == null) {
        break missingId;
      }

      id = R.id.course_txt_teacher1;
      TextView courseTxtTeacher1 = rootView.findViewById(id);
      if (courseTxtTeacher1 == null) {
        break missingId;
      }

      id = R.id.course_txt_teacher2;
      TextView courseTxtTeacher2 = rootView.findViewById(id);
      if (courseTxtTeacher2 == null) {
        break missingId;
      }

      id = R.id.course_txt_teacher3;
      TextView courseTxtTeacher3 = rootView.findViewById(id);
      if (courseTxtTeacher3 == null) {
        break missingId;
      }

      id = R.id.evaluate_star;
      RatingBar evaluateStar = rootView.findViewById(id);
      if (evaluateStar == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.line_text;
      LineTextView lineText = rootView.findViewById(id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.main_view_bg;
      LinearLayout mainViewBg = rootView.findViewById(id);
      if (mainViewBg == null) {
        break missingId;
      }

      id = R.id.tv_course_descs;
      TextView tvCourseDescs = rootView.findViewById(id);
      if (tvCourseDescs == null) {
        break missingId;
      }

      id = R.id.tv_course_money;
      TextView tvCourseMoney = rootView.findViewById(id);
      if (tvCourseMoney == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_number_label;
      TextView tvCourseNumberLabel = rootView.findViewById(id);
      if (tvCourseNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_course_people_num;
      TextView tvCoursePeopleNum = rootView.findViewById(id);
      if (tvCoursePeopleNum == null) {
        break missingId;
      }

      id = R.id.tv_course_score_label;
      TextView tvCourseScoreLabel = rootView.findViewById(id);
      if (tvCourseScoreLabel == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all twenty-four were found.
      id = R.id.viewXian;
      View viewXian = rootView.findViewById(id);
      if (viewXian == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, which is what keeps each
      // field tied to the view its name matches.
      return new ItemNewCourseBinding((LinearLayout) rootView, courseImgTeacher1, courseImgTeacher2,
          courseImgTeacher3, courseImgTeacherView1, courseImgTeacherView2, courseImgTeacherView3,
          courseImgTopics, courseTopics1, courseTopics2, courseTopics3, courseTxtTeacher1,
          courseTxtTeacher2, courseTxtTeacher3, evaluateStar, imgTitle, lineText, mainViewBg,
          tvCourseDescs, tvCourseMoney, tvCourseName, tvCourseNumberLabel, tvCoursePeopleNum,
          tvCourseScoreLabel, viewXian);
    }
    // Only the first missing ID in lookup order is reported, so a layout missing several views
    // shows them one at a time as each is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
