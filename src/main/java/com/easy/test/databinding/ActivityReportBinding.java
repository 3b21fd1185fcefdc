/*
 * Binds the answer-report screen, a RelativeLayout root holding a TiledGridView, one button, a
 * back image, a bottom LinearLayout and six text views. inflate builds R.layout.activity_report
 * and passes its root to bind. bind resolves the ten ids one after another in field order; the
 * first null result aborts the walk, and the code after the labelled block turns that id into a
 * readable name for a NullPointerException. Only a complete walk builds an instance, so every
 * field is non-null on any binding that exists.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.widget.TiledGridView;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to RelativeLayout, so the layout's root
   * element must have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TiledGridView answerReportGrid;

  @NonNull
  public final Button buttonTextAnalysis;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final TextView textReportName;

  @NonNull
  public final TextView tvExaminationTime;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvRightNum;

  @NonNull
  public final TextView tvTop100;

  /**
   * Private, so the only path to an instance runs through bind and its null checks.
   */
  private ActivityReportBinding(@NonNull RelativeLayout rootView,
      @NonNull TiledGridView answerReportGrid, @NonNull Button buttonTextAnalysis,
      @NonNull ImageView idLeftBack, @NonNull LinearLayout lineBottom,
      @NonNull TextView textReportName, @NonNull TextView tvExaminationTime,
      @NonNull TextView tvNum, @NonNull TextView tvReportTitle, @NonNull TextView tvRightNum,
      @NonNull TextView tvTop100) {
    this.rootView = rootView;
    this.answerReportGrid = answerReportGrid;
    this.buttonTextAnalysis = buttonTextAnalysis;
    this.idLeftBack = idLeftBack;
    this.lineBottom = lineBottom;
    this.textReportName = textReportName;
    this.tvExaminationTime = tvExaminationTime;
    this.tvNum = tvNum;
    this.tvReportTitle = tvReportTitle;
    this.tvRightNum = tvRightNum;
    this.tvTop100 = tvTop100;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the view is neither given
    // container LayoutParams nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. That way it returns the layout root rather than
    // parent, and the caller's flag alone decides attachment on the next lines.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming exactly the
    // view that was missing.
    missingId: {
      id = R.id.answer_report_grid;
      // TiledGridView is a project widget; the lookup casts whatever view carries
      // answer_report_grid to it.
      TiledGridView answerReportGrid = rootView.findViewById(id);
      if (answerReportGrid == null) {
        break missingId;
      }

      id = R.id.button_text_analysis;
      Button buttonTextAnalysis = rootView.findViewById(id);
      if (buttonTextAnalysis == null) {
        break missingId;
      }

      id = R.id.id_left_back;
      ImageView idLeftBack = rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      LinearLayout lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.text_report_name;
      TextView textReportName = rootView.findViewById(id);
      if (textReportName == null) {
        break missingId;
      }

      id = R.id.tv_examination_time;
      TextView tvExaminationTime = rootView.findViewById(id);
      if (tvExaminationTime == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = rootView.findViewById(id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_num;
      TextView tvRightNum = rootView.findViewById(id);
      if (tvRightNum == null) {
        break missingId;
      }

      // Last lookup. If every view but tv_top_100 is present, the exception names tv_top_100.
      id = R.id.tv_top_100;
      TextView tvTop100 = rootView.findViewById(id);
      if (tvTop100 == null) {
        break missingId;
      }

      // Ten views share four types, six of them TextView, so the argument order must follow the
      // constructor exactly; a swap would still compile.
      return new ActivityReportBinding((RelativeLayout) rootView, answerReportGrid,
          buttonTextAnalysis, idLeftBack, lineBottom, textReportName, tvExaminationTime, tvNum,
          tvReportTitle, tvRightNum, tvTop100);
    }
    // getResourceName gives the package:type/entry form, such as "com.easy.test:id/tv_num", and
    // throws Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
