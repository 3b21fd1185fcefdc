/*
 * Binds the item_collect_course layout, a RelativeLayout with nine children: three CircleImageView
 * avatars, an ImageView, a ShadowLayout and a LineTextView from this app, and three TextViews.
 * bind resolves the children in declaration order and stops at the first missing one, reporting
 * its ID in a NullPointerException. Only a full set of children produces an instance. The inflate
 * overloads create the tree from R.layout.item_collect_course and hand it to bind. The fields are
 * final, so each binding stays tied to the one tree it was built from.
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
import com.easy.test.view.LineTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCollectCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three CircleImageView fields come from the de.hdodenhof circleimageview library. Each is
   * looked up under its own ID, collect_teacher1 through collect_teacher3.
   */
  @NonNull
  public final CircleImageView collectTeacher1;

  @NonNull
  public final CircleImageView collectTeacher2;

  @NonNull
  public final CircleImageView collectTeacher3;

  @NonNull
  public final ImageView imgTitle;

  /**
   * Typed as ShadowLayout from the app's utils package. A line_course view of another class fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final LineTextView lineText;

  @NonNull
  public final TextView tvCouponsMoney;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvPayNum;

  private ItemCollectCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView collectTeacher1, @NonNull CircleImageView collectTeacher2,
      @NonNull CircleImageView collectTeacher3, @NonNull ImageView imgTitle,
      @NonNull ShadowLayout lineCourse, @NonNull LineTextView lineText,
      @NonNull TextView tvCouponsMoney, @NonNull TextView tvCourseName,
      @NonNull TextView tvPayNum) {
    this.rootView = rootView;
    this.collectTeacher1 = collectTeacher1;
    this.collectTeacher2 = collectTeacher2;
    this.collectTeacher3 = collectTeacher3;
    this.imgTitle = imgTitle;
    this.lineCourse = lineCourse;
    this.lineText = lineText;
    this.tvCouponsMoney = tvCouponsMoney;
    this.tvCourseName = tvCourseName;
    this.tvPayNum = tvPayNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collect_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectCourseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // All nine lookups run before the root is cast. For example, if collect_teacher1 through
    // img_title are present but line_course is absent, id becomes R.id.line_course and the
    // remaining four lookups are skipped.
    missingId: {
      CircleImageView collectTeacher1 = rootView.findViewById(R.id.collect_teacher1);
      if (collectTeacher1 == null) {
        id = R.id.collect_teacher1;
        break missingId;
      }
      CircleImageView collectTeacher2 = rootView.findViewById(R.id.collect_teacher2);
      if (collectTeacher2 == null) {
        id = R.id.collect_teacher2;
        break missingId;
      }
      CircleImageView collectTeacher3 = rootView.findViewById(R.id.collect_teacher3);
      if (collectTeacher3 == null) {
        id = R.id.collect_teacher3;
        break missingId;
      }
      ImageView imgTitle = rootView.findViewById(R.id.img_title);
      if (imgTitle == null) {
        id = R.id.img_title;
        break missingId;
      }
      ShadowLayout lineCourse = rootView.findViewById(R.id.line_course);
      if (lineCourse == null) {
        id = R.id.line_course;
        break missingId;
      }
      LineTextView lineText = rootView.findViewById(R.id.line_text);
      if (lineText == null) {
        id = R.id.line_text;
        break missingId;
      }
      TextView tvCouponsMoney = rootView.findViewById(R.id.tv_coupons_money);
      if (tvCouponsMoney == null) {
        id = R.id.tv_coupons_money;
        break missingId;
      }
      TextView tvCourseName = rootView.findViewById(R.id.tv_course_name);
      if (tvCourseName == null) {
        id = R.id.tv_course_name;
        break missingId;
      }
      TextView tvPayNum = rootView.findViewById(R.id.tv_pay_num);
      if (tvPayNum == null) {
        id = R.id.tv_pay_num;
        break missingId;
      }
      // Reached only when all nine references are non-null. The root is cast to RelativeLayout
      // here, so a root of a different class throws ClassCastException after the lookups.
      return new ItemCollectCourseBinding((RelativeLayout) rootView, collectTeacher1,
          collectTeacher2, collectTeacher3, imgTitle, lineCourse, lineText, tvCouponsMoney,
          tvCourseName, tvPayNum);
    }
    // getResourceName converts the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
