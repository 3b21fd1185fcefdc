/*
 * Binds the activity_wrong_question_list layout: a LinearLayout root holding an
 * ExpandableListView, a ListView, two SmartRefreshLayouts, a RadioGroup and three RadioButtons.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves the eight
 * children by id in a fixed order. It returns the binding only when all of them exist, and
 * otherwise throws with the first missing id.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWrongQuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandableWrongQuestion;

  @NonNull
  public final ListView listYearMold;

  /**
   * There are two refresh layouts, each found under its own id: refresh_wrong here and
   * refresh_year for the next field. They are separate views and not interchangeable.
   */
  @NonNull
  public final SmartRefreshLayout refreshWrong;

  @NonNull
  public final SmartRefreshLayout refreshYear;

  /**
   * The RadioGroup and the three RadioButtons are looked up independently from the root, so bind
   * does not check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup wrongGroup;

  @NonNull
  public final RadioButton wrongMold;

  @NonNull
  public final RadioButton wrongQuestion;

  @NonNull
  public final RadioButton wrongYear;

  private ActivityWrongQuestionListBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandableWrongQuestion, @NonNull ListView listYearMold,
      @NonNull SmartRefreshLayout refreshWrong, @NonNull SmartRefreshLayout refreshYear,
      @NonNull RadioGroup wrongGroup, @NonNull RadioButton wrongMold,
      @NonNull RadioButton wrongQuestion, @NonNull RadioButton wrongYear) {
    this.rootView = rootView;
    this.expandableWrongQuestion = expandableWrongQuestion;
    this.listYearMold = listYearMold;
    this.refreshWrong = refreshWrong;
    this.refreshYear = refreshYear;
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

  @NonNull
  public static ActivityWrongQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns the layout root on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, keeping root as the layout's top view for bind. parent
    // must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_wrong_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongQuestionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups follow the order below, and id is set before each one. A null result breaks out
    // with id naming that view. For example, if wrong_group is missing, the four list and refresh
    // lookups succeed and the error names wrong_group.
    missingId: {
      id = R.id.expandable_wrong_question;
      ExpandableListView expandableWrongQuestion = rootView.findViewById(R.id.expandable_wrong_question);
      if (expandableWrongQuestion == null) {
        break missingId;
      }

      id = R.id.list_yearMold;
      ListView listYearMold = rootView.findViewById(R.id.list_yearMold);
      if (listYearMold == null) {
        break missingId;
      }

      id = R.id.refresh_wrong;
      SmartRefreshLayout refreshWrong = rootView.findViewById(R.id.refresh_wrong);
      if (refreshWrong == null) {
        break missingId;
      }

      id = R.id.refresh_year;
      SmartRefreshLayout refreshYear = rootView.findViewById(R.id.refresh_year);
      if (refreshYear == null) {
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

      // All eight children were found. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityWrongQuestionListBinding((LinearLayout) rootView,
          expandableWrongQuestion, listYearMold, refreshWrong, refreshYear, wrongGroup, wrongMold,
          wrongQuestion, wrongYear);
    }
    // The numeric id is resolved to its resource name only on failure, so the exception tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
