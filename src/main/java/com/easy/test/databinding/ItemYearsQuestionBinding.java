/*
 * Binds the item_years_question layout: a LinearLayout root with three TextViews. Inflation
 * through either overload ends in bind, which resolves the children in declaration order and
 * reports the first one that is missing.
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

public final class ItemYearsQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 状态
   */
  @NonNull
  public final TextView btnYearsQuestionState;

  /**
   * 名称
   */
  @NonNull
  public final TextView tvYearsName;

  /**
   * 做题人数
   */
  @NonNull
  public final TextView tvYearsPersonNum;

  /**
   * Used only by bind, after each of the three views has been found.
   */
  private ItemYearsQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnYearsQuestionState, @NonNull TextView tvYearsName,
      @NonNull TextView tvYearsPersonNum) {
    this.rootView = rootView;
    this.btnYearsQuestionState = btnYearsQuestionState;
    this.tvYearsName = tvYearsName;
    this.tvYearsPersonNum = tvYearsPersonNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYearsQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYearsQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the root is attached solely through the addView
    // below.
    View root = inflater.inflate(R.layout.item_years_question, parent, false);
    // A null parent combined with a true flag throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYearsQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    // The order of lookups decides which view is reported. For example, if tv_years_name and
    // tv_years_person_num are both absent, only tv_years_name is named.
    missingId: {
      id = R.id.btn_years_question_state;
      TextView btnYearsQuestionState = rootView.findViewById(id);
      if (btnYearsQuestionState == null) {
        break missingId;
      }

      id = R.id.tv_years_name;
      TextView tvYearsName = rootView.findViewById(id);
      if (tvYearsName == null) {
        break missingId;
      }

      id = R.id.tv_years_person_num;
      TextView tvYearsPersonNum = rootView.findViewById(id);
      if (tvYearsPersonNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemYearsQuestionBinding((LinearLayout) rootView, btnYearsQuestionState, tvYearsName,
          tvYearsPersonNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
