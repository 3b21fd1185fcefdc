/*
 * Binds the question screen, a RelativeLayout root holding an included title bar and a
 * SuperViewPager. inflate builds R.layout.activity_question and passes the root to bind. bind
 * finds the bar's root view and wraps it in a nested ViewQuestionBarBinding, then finds the pager,
 * and constructs the binding only when both views are present.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.SuperViewPager;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewQuestionBarBinding title;

  @NonNull
  public final SuperViewPager viewPagerQuestion;

  private ActivityQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewQuestionBarBinding title, @NonNull SuperViewPager viewPagerQuestion) {
    this.rootView = rootView;
    this.title = title;
    this.viewPagerQuestion = viewPagerQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.title;
      // Looked up as a plain View because it is the root of the included bar. Its children are
      // resolved by ViewQuestionBarBinding.bind, whose result becomes the title field.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs before view_pager_question is checked, so whatever the bar's bind does with a missing
      // child happens before the pager lookup.
      ViewQuestionBarBinding binding_title = ViewQuestionBarBinding.bind(title);

      id = R.id.view_pager_question;
      SuperViewPager viewPagerQuestion = rootView.findViewById(id);
      if (viewPagerQuestion == null) {
        break missingId;
      }

      // The title field holds the nested binding rather than the bar's View; callers reach the
      // bar's views through it.
      return new ActivityQuestionBinding((RelativeLayout) rootView, binding_title, viewPagerQuestion
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
