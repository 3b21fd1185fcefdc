/*
 * Wraps the main_fragment_course_score layout, exposing its LinearLayout root, three Buttons, a
 * RatingBar and a title TextView as final fields. The inflate overloads create the tree and pass
 * the root to bind. bind resolves each child in turn and either builds the binding or throws for
 * the first ID it cannot find.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.ui.view.RatingBar;

public final class MainFragmentCourseScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agreeFail;

  @NonNull
  public final Button agreeSuccess;

  /**
   * Typed as RatingBar from com.easy.test.ui.view rather than a platform widget, so the view at
   * evaluate_star must be that class or the lookup fails with ClassCastException.
   */
  @NonNull
  public final RatingBar evaluateStar;

  @NonNull
  public final Button scoreLevel;

  @NonNull
  public final TextView title;

  private MainFragmentCourseScoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button agreeFail, @NonNull Button agreeSuccess, @NonNull RatingBar evaluateStar,
      @NonNull Button scoreLevel, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreeFail = agreeFail;
    this.agreeSuccess = agreeSuccess;
    this.evaluateStar = evaluateStar;
    this.scoreLevel = scoreLevel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCourseScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCourseScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters from parent when one is given, while attaching stays
    // manual; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.main_fragment_course_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCourseScoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if score_level is
    // absent, agree_fail, agree_success and evaluate_star are found, title is never searched, and
    // the exception names score_level.
    missingId: {
      id = R.id.agree_fail;
      Button agreeFail = rootView.findViewById(id);
      if (agreeFail == null) {
        break missingId;
      }

      id = R.id.agree_success;
      Button agreeSuccess = rootView.findViewById(id);
      if (agreeSuccess == null) {
        break missingId;
      }

      id = R.id.evaluate_star;
      RatingBar evaluateStar = rootView.findViewById(id);
      if (evaluateStar == null) {
        break missingId;
      }

      id = R.id.score_level;
      Button scoreLevel = rootView.findViewById(id);
      if (scoreLevel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The passed view must itself be a LinearLayout, or this cast throws after all five children
      // have been found.
      return new MainFragmentCourseScoreBinding((LinearLayout) rootView, agreeFail, agreeSuccess,
          evaluateStar, scoreLevel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
