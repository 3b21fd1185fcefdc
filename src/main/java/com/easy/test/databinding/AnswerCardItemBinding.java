/*
 * Binds the views of the answer_card_item layout to typed fields so callers can reach them without
 * their own lookups. Either inflate overload builds the view tree and hands it to bind, which
 * finds each child by ID, casts the root to RelativeLayout and builds the object. bind can also be
 * called directly on a tree inflated elsewhere. A failed lookup ends in a NullPointerException
 * naming the missing ID, so a returned binding always holds non-null views.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class AnswerCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout answerCardBg;

  @NonNull
  public final TextView tvAnswerNum;

  private AnswerCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout answerCardBg, @NonNull TextView tvAnswerNum) {
    this.rootView = rootView;
    this.answerCardBg = answerCardBg;
    this.tvAnswerNum = tvAnswerNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params for
    // the root without adding it; the optional add happens next. With attachToParent true and a
    // null parent, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.answer_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerCardItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.answer_card_bg;
      RelativeLayout answerCardBg = rootView.findViewById(id);
      if (answerCardBg == null) {
        break missingId;
      }

      id = R.id.tv_answer_num;
      TextView tvAnswerNum = rootView.findViewById(id);
      if (tvAnswerNum == null) {
        break missingId;
      }

      return new AnswerCardItemBinding((RelativeLayout) rootView, answerCardBg, tvAnswerNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
