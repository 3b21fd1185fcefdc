/*
 * Binds the mold-exam report screen, a RelativeLayout root holding a TiledGridView, two buttons, a
 * back image, a bottom LinearLayout and seven text views. inflate builds
 * R.layout.activity_report_mold and calls bind on its root. bind walks the twelve ids in field
 * order; the first null result breaks out of the labelled block, and the code after it throws
 * NullPointerException with that id's resource name. A binding is created only after all twelve
 * lookups succeed, so each field of an existing instance is non-null. Many of its ids match
 * ActivityReportBinding's, and each binding searches only its own layout's tree.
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

public final class ActivityReportMoldBinding implements ViewBinding {
  /**
   * Root of the inflated report layout, exposed through getRoot. bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TiledGridView answerReportGrid;

  @NonNull
  public final Button buttonTextAnalysis;

  /**
   * One of the two views this binding has that ActivityReportBinding lacks; bind checks it right
   * after button_text_analysis.
   */
  @NonNull
  public final Button buttonVideoAnalysis;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final TextView textReportName;

  /**
   * The other view absent from ActivityReportBinding; bind checks it between text_report_name and
   * tv_examination_time.
   */
  @NonNull
  public final TextView tvExaminationScore;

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

  private ActivityReportMoldBinding(@NonNull RelativeLayout rootView,
      @NonNull TiledGridView answerReportGrid, @NonNull Button buttonTextAnalysis,
      @NonNull Button buttonVideoAnalysis, @NonNull ImageView idLeftBack,
      @NonNull LinearLayout lineBottom, @NonNull TextView textReportName,
      @NonNull TextView tvExaminationScore, @NonNull TextView tvExaminationTime,
      @NonNull TextView tvNum, @NonNull TextView tvReportTitle, @NonNull TextView tvRightNum,
      @NonNull TextView tvTop100) {
    this.rootView = rootView;
    this.answerReportGrid = answerReportGrid;
    this.buttonTextAnalysis = buttonTextAnalysis;
    this.buttonVideoAnalysis = buttonVideoAnalysis;
    this.idLeftBack = idLeftBack;
    this.lineBottom = lineBottom;
    this.textReportName = textReportName;
    this.tvExaminationScore = tvExaminationScore;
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
  public static ActivityReportMoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportMoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root. parent, if any, contributes
    // only LayoutParams.
    View root = inflater.inflate(R.layout.activity_report_mold, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportMoldBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Success returns from inside this block, so the code after it runs only when a lookup broke
    // out with id set to the missing view's id.
    missingId: {
      id = R.id.answer_report_grid;
      TiledGridView answerReportGrid = rootView.findViewById(id);
      if (answerReportGrid == null) {
        break missingId;
      }

      id = R.id.button_text_analysis;
      Button buttonTextAnalysis = rootView.findViewById(id);
      if (buttonTextAnalysis == null) {
        break missingId;
      }

      // If the layout has button_text_analysis but not this view, the exception names
      // button_video_analysis.
      id = R.id.button_video_analysis;
      Button buttonVideoAnalysis = rootView.findViewById(id);
      if (buttonVideoAnalysis == null) {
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

      // findViewById searches the whole subtree under rootView, so this view may sit at any depth,
      // for example inside line_bottom.
      id = R.id.tv_examination_score;
      TextView tvExaminationScore = rootView.findViewById(id);
      if (tvExaminationScore == null) {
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

      id = R.id.tv_top_100;
      TextView tvTop100 = rootView.findViewById(id);
      if (tvTop100 == null) {
        break missingId;
      }

      // Twelve arguments across four types, seven of them TextView, must follow the constructor's
      // order; swapping two TextViews would still compile and bind the wrong views.
      return new ActivityReportMoldBinding((RelativeLayout) rootView, answerReportGrid,
          buttonTextAnalysis, buttonVideoAnalysis, idLeftBack, lineBottom, textReportName,
          tvExaminationScore, tvExaminationTime, tvNum, tvReportTitle, tvRightNum, tvTop100);
    }
    // Converts the id to its package:type/entry name, for example
    // "com.easy.test:id/tv_examination_score". An id these resources do not define makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
