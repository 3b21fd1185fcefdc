/*
 * Binds the fragment_years_question layout, which holds a plain ListView and a refresh view.
 * inflate produces the tree and hands its root to bind. bind looks up list_years_question first
 * and smart_refresh second, then builds the binding. If a lookup fails, bind throws with the
 * resource name of the first id not found, so callers never see a partly filled binding.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentYearsQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listYearsQuestion;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentYearsQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listYearsQuestion, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listYearsQuestion = listYearsQuestion;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYearsQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYearsQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, so the inflater returns the layout's root. The explicit
    // addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_years_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYearsQuestionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    missingId: {
      // Searched first: when both views are absent, the error names list_years_question.
      id = R.id.list_years_question;
      ListView listYearsQuestion = rootView.findViewById(id);
      if (listYearsQuestion == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentYearsQuestionBinding((LinearLayout) rootView, listYearsQuestion,
          smartRefresh);
    }
    // The integer id is resolved to its full resource name of the form package:id/entry before it
    // is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
