/*
 * Binds the activity_exam_type layout: a Button, three TextViews, three TiledGridViews, a
 * LinearLayout and a ShadowLayout, all under a RelativeLayout root. Either inflate overload
 * creates the tree and routes it through bind. bind resolves the nine ids in sequence, then either
 * returns an instance holding them all or throws, naming the first one absent. Every field is
 * final, so an instance keeps the views it was built with.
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
import com.easy.test.utils.ShadowLayout;
import com.easy.test.widget.TiledGridView;

public final class ActivityExamTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNextType;

  @NonNull
  public final TextView examDirection;

  @NonNull
  public final TextView examDiscipline;

  @NonNull
  public final TextView examLearn;

  @NonNull
  public final TiledGridView gridExamDirection;

  @NonNull
  public final TiledGridView gridExamDiscipline;

  @NonNull
  public final TiledGridView gridExamLearn;

  @NonNull
  public final LinearLayout lineExamType;

  @NonNull
  public final ShadowLayout shadow;

  private ActivityExamTypeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNextType,
      @NonNull TextView examDirection, @NonNull TextView examDiscipline,
      @NonNull TextView examLearn, @NonNull TiledGridView gridExamDirection,
      @NonNull TiledGridView gridExamDiscipline, @NonNull TiledGridView gridExamLearn,
      @NonNull LinearLayout lineExamType, @NonNull ShadowLayout shadow) {
    this.rootView = rootView;
    this.btnNextType = btnNextType;
    this.examDirection = examDirection;
    this.examDiscipline = examDiscipline;
    this.examLearn = examLearn;
    this.gridExamDirection = gridExamDirection;
    this.gridExamDiscipline = gridExamDiscipline;
    this.gridExamLearn = gridExamLearn;
    this.lineExamType = lineExamType;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is false so that inflate returns the layout root, not the parent. Attaching, when
    // asked for, happens next through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exam_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_next_type;
      Button btnNextType = rootView.findViewById(id);
      if (btnNextType == null) {
        break missingId;
      }

      id = R.id.exam_direction;
      TextView examDirection = rootView.findViewById(id);
      if (examDirection == null) {
        break missingId;
      }

      id = R.id.exam_discipline;
      TextView examDiscipline = rootView.findViewById(id);
      if (examDiscipline == null) {
        break missingId;
      }

      id = R.id.exam_learn;
      TextView examLearn = rootView.findViewById(id);
      if (examLearn == null) {
        break missingId;
      }

      id = R.id.grid_exam_direction;
      // findViewById is generic, so the result is cast to TiledGridView at this assignment. A view
      // of another type under this id throws ClassCastException rather than reaching the null
      // check.
      TiledGridView gridExamDirection = rootView.findViewById(id);
      if (gridExamDirection == null) {
        break missingId;
      }

      id = R.id.grid_exam_discipline;
      TiledGridView gridExamDiscipline = rootView.findViewById(id);
      if (gridExamDiscipline == null) {
        break missingId;
      }

      id = R.id.grid_exam_learn;
      TiledGridView gridExamLearn = rootView.findViewById(id);
      if (gridExamLearn == null) {
        break missingId;
      }

      id = R.id.line_exam_type;
      LinearLayout lineExamType = rootView.findViewById(id);
      if (lineExamType == null) {
        break missingId;
      }

      // R.id.shadow is also looked up by the exam-area binding. findViewById searches only
      // rootView and its descendants, so only a view inside this tree counts, and if there are
      // duplicates the first one met is returned.
      id = R.id.shadow;
      ShadowLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      // The arguments must keep the constructor's order. The parameters come in runs of TextView
      // and TiledGridView, so swapping two of the same type would still compile.
      return new ActivityExamTypeBinding((RelativeLayout) rootView, btnNextType, examDirection,
          examDiscipline, examLearn, gridExamDirection, gridExamDiscipline, gridExamLearn,
          lineExamType, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
