/*
 * Binds the search-question screen: a RelativeLayout root, an included title bar wrapped in its
 * own ViewQuestionBarBinding, and a SuperViewPager. inflate loads the layout and hands the root to
 * bind. bind looks up both children and builds the binding, or throws naming the first missing ID.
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

public final class ActivitySearchQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewQuestionBarBinding title;

  @NonNull
  public final SuperViewPager viewPagerWrongQuestion;

  private ActivitySearchQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewQuestionBarBinding title, @NonNull SuperViewPager viewPagerWrongQuestion) {
    this.rootView = rootView;
    this.title = title;
    this.viewPagerWrongQuestion = viewPagerWrongQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The included title is wrapped right after it is found and before the pager lookup. An
      // exception from ViewQuestionBarBinding.bind therefore leaves this method before the pager
      // is checked and skips the missing-ID message below.
      ViewQuestionBarBinding binding_title = ViewQuestionBarBinding.bind(title);

      id = R.id.view_pager_wrong_question;
      SuperViewPager viewPagerWrongQuestion = rootView.findViewById(id);
      if (viewPagerWrongQuestion == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is any
      // other type.
      return new ActivitySearchQuestionBinding((RelativeLayout) rootView, binding_title,
          viewPagerWrongQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
