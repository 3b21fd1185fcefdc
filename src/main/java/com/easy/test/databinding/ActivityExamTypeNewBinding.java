/*
 * Binds the activity_exam_type_new layout. For bind to succeed, that layout must carry nine ids
 * with these view types: a Button, three TextViews, three TiledGridViews, a LinearLayout and a
 * ShadowLayout under a RelativeLayout root. inflate builds the tree and passes its root to bind,
 * whose lookups run in a fixed order and stop at the first id not found, throwing with its
 * resource name. On success every field holds a non-null view.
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

public final class ActivityExamTypeNewBinding implements ViewBinding {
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

  private ActivityExamTypeNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNextType,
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
  public static ActivityExamTypeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller owns placing the returned root, for example as
    // the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamTypeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root itself. A non-null parent still gives that
    // root matching layout params, and the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_exam_type_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamTypeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_next_type;
      Button btnNextType = rootView.findViewById(id);
      if (btnNextType == null) {
        break missingId;
      }

      // The three labels are checked before their grids. So a layout missing both a label and its
      // grid reports the label, for example exam_learn ahead of grid_exam_learn.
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

      id = R.id.shadow;
      ShadowLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or the cast throws ClassCastException. The arguments
      // mirror the constructor's order, where parameters of the same type could be swapped without
      // a compile error.
      return new ActivityExamTypeNewBinding((RelativeLayout) rootView, btnNextType, examDirection,
          examDiscipline, examLearn, gridExamDirection, gridExamDiscipline, gridExamLearn,
          lineExamType, shadow);
    }
    // This line is reached only through a break, so id is the last one assigned, which is the
    // first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
