/*
 * Holds typed references to the views of the wrong_search_item layout, whose root is a
 * RelativeLayout. The inflate overloads build the view tree and hand it to bind, and bind looks up
 * each required child by id. It returns a binding only when all lookups succeed, and otherwise
 * throws a NullPointerException that names the missing resource. All fields are final and set once
 * by the private constructor, so instances come only from inflate or bind.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.ui.view.question.CustomListview;
import com.easy.test.utils.ShadowLayout;

public final class WrongSearchItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so any other root type
   * fails with a ClassCastException after every lookup has passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ShadowLayout lineAnswerAnalysis;

  @NonNull
  public final CustomListview lvOptions;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final RadioGroup navigationGroup;

  @NonNull
  public final LinearLayout pagerItem;

  @NonNull
  public final RadioButton radioAnalysis;

  @NonNull
  public final RadioButton radioCard;

  @NonNull
  public final RadioButton radioCollection;

  @NonNull
  public final RadioButton radioShare;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView tvImage;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final TextView tvQuesAnswer;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvSequence;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Only bind calls this, and only after every lookup found a view, so no field is ever null.
   */
  private WrongSearchItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView answerText,
      @NonNull ShadowLayout lineAnswerAnalysis, @NonNull CustomListview lvOptions,
      @NonNull LinearLayout navigationBar, @NonNull RadioGroup navigationGroup,
      @NonNull LinearLayout pagerItem, @NonNull RadioButton radioAnalysis,
      @NonNull RadioButton radioCard, @NonNull RadioButton radioCollection,
      @NonNull RadioButton radioShare, @NonNull TextView tvAnalysis,
      @NonNull TextView tvDescription, @NonNull ImageView tvImage, @NonNull TextView tvMyAnswer,
      @NonNull TextView tvQuesAnswer, @NonNull TextView tvQuestionType, @NonNull TextView tvSequence,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.lineAnswerAnalysis = lineAnswerAnalysis;
    this.lvOptions = lvOptions;
    this.navigationBar = navigationBar;
    this.navigationGroup = navigationGroup;
    this.pagerItem = pagerItem;
    this.radioAnalysis = radioAnalysis;
    this.radioCard = radioCard;
    this.radioCollection = radioCollection;
    this.radioShare = radioShare;
    this.tvAnalysis = tvAnalysis;
    this.tvDescription = tvDescription;
    this.tvImage = tvImage;
    this.tvMyAnswer = tvMyAnswer;
    this.tvQuesAnswer = tvQuesAnswer;
    this.tvQuestionType = tvQuestionType;
    this.tvSequence = tvSequence;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes of the root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent is passed only so the root gets layout params
    // from it, and attaching happens just below.
    View root = inflater.inflate(R.layout.wrong_search_item, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongSearchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and leaves id holding the
    // id of that lookup. Lookups run in a fixed order, so only the first missing view is reported.
    // For example, if tv_image is absent but every earlier view exists, the message names tv_image
    // even when tv_sequence is missing too.
    missingId: {
      id = R.id.answer_text;
      // findViewById searches rootView itself and all of its descendants, so a view can sit at any
      // depth in the layout.
      TextView answerText = rootView.findViewById(id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.line_answer_analysis;
      ShadowLayout lineAnswerAnalysis = rootView.findViewById(id);
      if (lineAnswerAnalysis == null) {
        break missingId;
      }

      id = R.id.lv_options;
      CustomListview lvOptions = rootView.findViewById(id);
      if (lvOptions == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      LinearLayout navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.navigationGroup;
      RadioGroup navigationGroup = rootView.findViewById(id);
      if (navigationGroup == null) {
        break missingId;
      }

      id = R.id.pager_item;
      LinearLayout pagerItem = rootView.findViewById(id);
      if (pagerItem == null) {
        break missingId;
      }

      id = R.id.radio_analysis;
      RadioButton radioAnalysis = rootView.findViewById(id);
      if (radioAnalysis == null) {
        break missingId;
      }

      id = R.id.radio_card;
      RadioButton radioCard = rootView.findViewById(id);
      if (radioCard == null) {
        break missingId;
      }

      id = R.id.radio_collection;
      RadioButton radioCollection = rootView.findViewById(id);
      if (radioCollection == null) {
        break missingId;
      }

      id = R.id.radio_share;
      RadioButton radioShare = rootView.findViewById(id);
      if (radioShare == null) {
        break missingId;
      }

      id = R.id.tv_analysis;
      TextView tvAnalysis = rootView.findViewById(id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_image;
      ImageView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_my_answer;
      TextView tvMyAnswer = rootView.findViewById(id);
      if (tvMyAnswer == null) {
        break missingId;
      }

      id = R.id.tv_ques_answer;
      TextView tvQuesAnswer = rootView.findViewById(id);
      if (tvQuesAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      TextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tv_sequence;
      TextView tvSequence = rootView.findViewById(id);
      if (tvSequence == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      return new WrongSearchItemBinding((RelativeLayout) rootView, answerText, lineAnswerAnalysis,
          lvOptions, navigationBar, navigationGroup, pagerItem, radioAnalysis, radioCard,
          radioCollection, radioShare, tvAnalysis, tvDescription, tvImage, tvMyAnswer, tvQuesAnswer,
          tvQuestionType, tvSequence, tvTotalCount);
    }
    // getResourceName returns the full "package:type/entry" form. It throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
