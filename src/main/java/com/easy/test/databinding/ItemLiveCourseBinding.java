/*
 * Binds the item_live_course layout to typed fields. inflate builds the tree and hands its root to
 * bind. bind resolves eight children in a fixed order: a circular image view, a ShadowLayout and
 * six text views. It builds the binding only if all are present, otherwise it throws naming the
 * first absent id. The fields are final, so one binding stays tied to one inflated tree.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLiveCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgTeacherHead;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvEnterLive;

  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvTeacherName;

  private ItemLiveCourseBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgTeacherHead, @NonNull ShadowLayout lineCourse,
      @NonNull TextView tvChapterName, @NonNull TextView tvCourseName,
      @NonNull TextView tvEnterLive, @NonNull TextView tvLiveState, @NonNull TextView tvLiveTime,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.imgTeacherHead = imgTeacherHead;
    this.lineCourse = lineCourse;
    this.tvChapterName = tvChapterName;
    this.tvCourseName = tvCourseName;
    this.tvEnterLive = tvEnterLive;
    this.tvLiveState = tvLiveState;
    this.tvLiveTime = tvLiveTime;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while parent still shapes layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_live_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups use the layout's snake_case ids while fields use camelCase names.
      // R.id.img_teacher_head, for example, is stored as imgTeacherHead, and an exception message
      // shows the snake_case id.
      CircleImageView imgTeacherHead = rootView.findViewById(R.id.img_teacher_head);
      if (imgTeacherHead == null) {
        id = R.id.img_teacher_head;
        break missingId;
      }
      // The view under line_course must be a ShadowLayout, or the assignment throws
      // ClassCastException. A plain null result leads to the named NullPointerException instead.
      ShadowLayout lineCourse = rootView.findViewById(R.id.line_course);
      if (lineCourse == null) {
        id = R.id.line_course;
        break missingId;
      }
      TextView tvChapterName = rootView.findViewById(R.id.tv_chapter_name);
      if (tvChapterName == null) {
        id = R.id.tv_chapter_name;
        break missingId;
      }
      TextView tvCourseName = rootView.findViewById(R.id.tv_course_name);
      if (tvCourseName == null) {
        id = R.id.tv_course_name;
        break missingId;
      }
      TextView tvEnterLive = rootView.findViewById(R.id.tv_enter_live);
      if (tvEnterLive == null) {
        id = R.id.tv_enter_live;
        break missingId;
      }
      TextView tvLiveState = rootView.findViewById(R.id.tv_live_state);
      if (tvLiveState == null) {
        id = R.id.tv_live_state;
        break missingId;
      }
      TextView tvLiveTime = rootView.findViewById(R.id.tv_live_time);
      if (tvLiveTime == null) {
        id = R.id.tv_live_time;
        break missingId;
      }
      TextView tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        id = R.id.tv_teacher_name;
        break missingId;
      }

      // Reached once all eight lookups returned views. The root itself must be a LinearLayout for
      // this cast to succeed.
      return new ItemLiveCourseBinding((LinearLayout) rootView, imgTeacherHead, lineCourse,
          tvChapterName, tvCourseName, tvEnterLive, tvLiveState, tvLiveTime, tvTeacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
