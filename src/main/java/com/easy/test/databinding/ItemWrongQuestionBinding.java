/*
 * Binds the item_wrong_question layout: a LinearLayout root with two TextViews. Either inflate
 * overload builds the view and calls bind, which finds both children by ID before it creates the
 * instance.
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

public final class ItemWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionName;

  @NonNull
  public final TextView tvQuestionNum;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ItemWrongQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestionName, @NonNull TextView tvQuestionNum) {
    this.rootView = rootView;
    this.tvQuestionName = tvQuestionName;
    this.tvQuestionNum = tvQuestionNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params; attaching is done only by the addView below.
    View root = inflater.inflate(R.layout.item_wrong_question, parent, false);
    // If this flag is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    // tv_question_name is searched first, so when both views are absent the message names
    // tv_question_name.
    missingId: {
      id = R.id.tv_question_name;
      TextView tvQuestionName = rootView.findViewById(id);
      if (tvQuestionName == null) {
        break missingId;
      }

      id = R.id.tv_question_num;
      TextView tvQuestionNum = rootView.findViewById(id);
      if (tvQuestionNum == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast.
      return new ItemWrongQuestionBinding((LinearLayout) rootView, tvQuestionName, tvQuestionNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
