/*
 * Binds the activity_mold_test_details layout, rooted at a RelativeLayout, to ten typed child
 * views: a Button, two ShadowLayouts, an ImageView, five TextViews and a ScrollTextView. inflate
 * loads the layout and defers to bind. bind resolves each ID in turn and either returns an
 * instance whose fields are all non-null or throws a NullPointerException naming the first absent
 * ID. The instance keeps no other state, so getRoot and the fields are all a caller uses.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.ui.view.ScrollTextView;
import com.easy.test.utils.ShadowLayout;

public final class ActivityMoldTestDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFillExam;

  @NonNull
  public final ShadowLayout btnSubmit;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final ShadowLayout lineAnalysis;

  @NonNull
  public final TextView textAnalysis;

  @NonNull
  public final TextView textLearn;

  @NonNull
  public final TextView tvMoldName;

  @NonNull
  public final TextView tvMoldPersonNum;

  @NonNull
  public final TextView tvMoldTime;

  @NonNull
  public final ScrollTextView tvTestShows;

  private ActivityMoldTestDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFillExam, @NonNull ShadowLayout btnSubmit, @NonNull ImageView idLeftBack,
      @NonNull ShadowLayout lineAnalysis, @NonNull TextView textAnalysis,
      @NonNull TextView textLearn, @NonNull TextView tvMoldName, @NonNull TextView tvMoldPersonNum,
      @NonNull TextView tvMoldTime, @NonNull ScrollTextView tvTestShows) {
    this.rootView = rootView;
    this.btnFillExam = btnFillExam;
    this.btnSubmit = btnSubmit;
    this.idLeftBack = idLeftBack;
    this.lineAnalysis = lineAnalysis;
    this.textAnalysis = textAnalysis;
    this.textLearn = textLearn;
    this.tvMoldName = tvMoldName;
    this.tvMoldPersonNum = tvMoldPersonNum;
    this.tvMoldTime = tvMoldTime;
    this.tvTestShows = tvTestShows;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoldTestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoldTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent with false makes the inflater build the root's layout parameters
    // from that parent without adding the view; the following step adds it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mold_test_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten lookups run in field order. A layout that lacks both textLearn and tvMoldTime reports
   * textLearn, since the break fires at the first null and skips the rest.
   */
  @NonNull
  public static ActivityMoldTestDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_fill_exam;
      Button btnFillExam = rootView.findViewById(R.id.btn_fill_exam);
      if (btnFillExam == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      ShadowLayout btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.idLeftBack;
      ImageView idLeftBack = rootView.findViewById(R.id.idLeftBack);
      if (idLeftBack == null) {
        break missingId;
      }

      id = R.id.lineAnalysis;
      ShadowLayout lineAnalysis = rootView.findViewById(R.id.lineAnalysis);
      if (lineAnalysis == null) {
        break missingId;
      }

      id = R.id.textAnalysis;
      TextView textAnalysis = rootView.findViewById(R.id.textAnalysis);
      if (textAnalysis == null) {
        break missingId;
      }

      id = R.id.textLearn;
      TextView textLearn = rootView.findViewById(R.id.textLearn);
      if (textLearn == null) {
        break missingId;
      }

      id = R.id.tvMoldName;
      TextView tvMoldName = rootView.findViewById(R.id.tvMoldName);
      if (tvMoldName == null) {
        break missingId;
      }

      id = R.id.tvMoldPersonNum;
      TextView tvMoldPersonNum = rootView.findViewById(R.id.tvMoldPersonNum);
      if (tvMoldPersonNum == null) {
        break missingId;
      }

      id = R.id.tvMoldTime;
      TextView tvMoldTime = rootView.findViewById(R.id.tvMoldTime);
      if (tvMoldTime == null) {
        break missingId;
      }

      id = R.id.tvTestShows;
      ScrollTextView tvTestShows = rootView.findViewById(R.id.tvTestShows);
      if (tvTestShows == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout matches getRoot's return type. A view of another class
      // throws ClassCastException here, after all ten lookups have already succeeded.
      return new ActivityMoldTestDetailsBinding((RelativeLayout) rootView, btnFillExam, btnSubmit,
          idLeftBack, lineAnalysis, textAnalysis, textLearn, tvMoldName, tvMoldPersonNum, tvMoldTime,
          tvTestShows);
    }
    // Reached only through a break, so id holds the resource ID of the absent view;
    // getResourceName can itself throw Resources.NotFoundException if that ID is unknown to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
