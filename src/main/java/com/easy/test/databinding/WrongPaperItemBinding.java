/*
 * Gives typed access to the wrong_paper_item layout: a RelativeLayout root with seventeen child
 * views. These include a ShadowLayout, a CustomListview, a RadioGroup with four RadioButton
 * fields, an ImageView and several text views. inflate builds the tree from the layout and passes
 * it to bind. bind looks up every child by ID in a fixed order and returns a binding only when all
 * seventeen are found. The first missing ID ends the search and is named in a
 * NullPointerException, so a binding is never partly filled.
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

public final class WrongPaperItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ShadowLayout from the app's utils package, looked up from line_answer_analysis.
   */
  @NonNull
  public final ShadowLayout lineAnswerAnalysis;

  /**
   * A CustomListview from the app's question view package, resolved like the other children.
   */
  @NonNull
  public final CustomListview lvOptions;

  @NonNull
  public final LinearLayout navigationBar;

  /**
   * bind resolves this group and the four radio buttons separately. It checks only that each ID
   * exists somewhere in the tree, not that the buttons sit inside this group.
   */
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

  /**
   * Despite its tv prefix this field is an ImageView, looked up from tv_image.
   */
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
   * Private, so bind is the only source of instances and passes all seventeen children plus the
   * root in the same order as the fields.
   */
  private WrongPaperItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout lineAnswerAnalysis, @NonNull CustomListview lvOptions,
      @NonNull LinearLayout navigationBar, @NonNull RadioGroup navigationGroup,
      @NonNull LinearLayout pagerItem, @NonNull RadioButton radioAnalysis,
      @NonNull RadioButton radioCard, @NonNull RadioButton radioCollection,
      @NonNull RadioButton radioShare, @NonNull TextView tvAnalysis,
      @NonNull TextView tvDescription, @NonNull ImageView tvImage, @NonNull TextView tvMyAnswer,
      @NonNull TextView tvQuesAnswer, @NonNull TextView tvQuestionType, @NonNull TextView tvSequence,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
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
  public static WrongPaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongPaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by the addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wrong_paper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongPaperItemBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups run in the order written, from line_answer_analysis to tv_total_count,
    // each setting id first. Any null exits the block at once. For example, if the first eight IDs
    // resolve but radio_share does not, the nine later lookups are skipped and the exception names
    // id/radio_share.
    missingId: {
      id = R.id.line_answer_analysis;
      ShadowLayout lineAnswerAnalysis = rootView.findViewById(id);
      if (lineAnswerAnalysis == null) {
        break missingId;
      }

      id = R.id.lvOptions;
      // The implicit cast to CustomListview throws ClassCastException if lvOptions names a
      // different view type, rather than breaking out of the block.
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
      // findViewById searches the root and all its descendants and returns the first match. If
      // pager_item appears more than once, the earliest one in that search is bound.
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
      // The found view must be an ImageView, matching the field type, or the assignment throws
      // ClassCastException.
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

      // Argument order must match the constructor's parameter list. The cast requires the root to
      // be a RelativeLayout.
      return new WrongPaperItemBinding((RelativeLayout) rootView, lineAnswerAnalysis, lvOptions,
          navigationBar, navigationGroup, pagerItem, radioAnalysis, radioCard, radioCollection,
          radioShare, tvAnalysis, tvDescription, tvImage, tvMyAnswer, tvQuesAnswer, tvQuestionType,
          tvSequence, tvTotalCount);
    }
    // getResourceName turns the stored numeric ID into a package:id/name string so the message
    // shows which layout entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
