/*
 * Gives typed, non-null access to the question list and the SmartRefreshLayout of the
 * fragment_compulsory_question layout. Both inflate overloads build the view tree and pass its
 * root to bind, which looks up each required view by id and calls the private constructor only
 * once all are found. Code that already holds an inflated tree can call bind directly.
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

public final class FragmentCompulsoryQuestionBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the passed root to LinearLayout, so a
   * tree with another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listQuestionBank;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentCompulsoryQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listQuestionBank, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listQuestionBank = listQuestionBank;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompulsoryQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompulsoryQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false stops it
    // from attaching; with true it would return the parent, not the layout root that bind needs. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_compulsory_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompulsoryQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view not found: if the
      // list exists but smart_refresh does not, the message ends with a name of the form
      // package:id/smart_refresh.
      id = R.id.list_question_bank;
      ListView listQuestionBank = rootView.findViewById(id);
      if (listQuestionBank == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentCompulsoryQuestionBinding((LinearLayout) rootView, listQuestionBank,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
