/*
 * Binds the seven required views of fragment_mycollect_question to final fields: a ListView, a
 * RelativeLayout, a SmartRefreshLayout, a RadioGroup and three RadioButtons. Inflation builds the
 * tree and passes its root to bind, which checks each id in turn. bind calls the private
 * constructor only when every view is found, so no field of an instance is null. Apart from these
 * references the class keeps no state.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMycollectQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewCollectQuestion;

  @NonNull
  public final RelativeLayout noCollectHint;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RadioGroup wrongGroup;

  @NonNull
  public final RadioButton wrongMold;

  @NonNull
  public final RadioButton wrongQuestion;

  @NonNull
  public final RadioButton wrongYear;

  /**
   * Three of the arguments are RadioButton and are filled by position, so swapping wrongMold,
   * wrongQuestion and wrongYear in the call at the end of bind would still compile.
   */
  private FragmentMycollectQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewCollectQuestion, @NonNull RelativeLayout noCollectHint,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull RadioGroup wrongGroup,
      @NonNull RadioButton wrongMold, @NonNull RadioButton wrongQuestion,
      @NonNull RadioButton wrongYear) {
    this.rootView = rootView;
    this.listViewCollectQuestion = listViewCollectQuestion;
    this.noCollectHint = noCollectHint;
    this.smartRefresh = smartRefresh;
    this.wrongGroup = wrongGroup;
    this.wrongMold = wrongMold;
    this.wrongQuestion = wrongQuestion;
    this.wrongYear = wrongYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing from which to build the root's layout parameters; use
   * the three-argument form to supply one.
   */
  @NonNull
  public static FragmentMycollectQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMycollectQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mycollect_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each radio button is found by its own id under rootView, separately from wrongGroup; bind does
   * not check that they sit inside that group.
   */
  @NonNull
  public static FragmentMycollectQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id that was not found.
    int id;
    missingId: {
      // If list_view_collect_question is present but wrong_group and wrong_year are not, the error
      // names wrong_group because it is checked first.
      id = R.id.list_view_collect_question;
      ListView listViewCollectQuestion = rootView.findViewById(R.id.list_view_collect_question);
      if (listViewCollectQuestion == null) {
        break missingId;
      }

      id = R.id.no_collect_hint;
      RelativeLayout noCollectHint = rootView.findViewById(R.id.no_collect_hint);
      if (noCollectHint == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smart_refresh);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.wrong_group;
      RadioGroup wrongGroup = rootView.findViewById(R.id.wrong_group);
      if (wrongGroup == null) {
        break missingId;
      }

      id = R.id.wrong_mold;
      RadioButton wrongMold = rootView.findViewById(R.id.wrong_mold);
      if (wrongMold == null) {
        break missingId;
      }

      id = R.id.wrong_question;
      RadioButton wrongQuestion = rootView.findViewById(R.id.wrong_question);
      if (wrongQuestion == null) {
        break missingId;
      }

      id = R.id.wrong_year;
      RadioButton wrongYear = rootView.findViewById(R.id.wrong_year);
      if (wrongYear == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here
      // even when all seven children are present.
      return new FragmentMycollectQuestionBinding((LinearLayout) rootView, listViewCollectQuestion,
          noCollectHint, smartRefresh, wrongGroup, wrongMold, wrongQuestion, wrongYear);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
