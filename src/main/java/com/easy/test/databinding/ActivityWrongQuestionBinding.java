/*
 * Binds the activity_wrong_question layout: a RelativeLayout root containing an included title bar
 * and a SuperViewPager. The title is exposed as a nested ViewQuestionBarBinding rather than a
 * plain view. bind builds that nested binding from the view found under R.id.title, then looks up
 * the pager. A missing id makes bind throw with the name of the first view not found.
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

public final class ActivityWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included bar. Its views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final ViewQuestionBarBinding title;

  @NonNull
  public final SuperViewPager viewPagerWrongQuestion;

  private ActivityWrongQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewQuestionBarBinding title,
      @NonNull SuperViewPager viewPagerWrongQuestion) {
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
  public static ActivityWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, so bind gets the layout root. Attaching is
    // manual and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wrong_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves the failing id for the message below.
    missingId: {
      id = R.id.title;
      View title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      // The found title view is handed to ViewQuestionBarBinding.bind. Anything that call throws
      // leaves this method directly, without going through the missing-id report here. The nested
      // binding is built before the pager is searched.
      ViewQuestionBarBinding binding_title = ViewQuestionBarBinding.bind(title);

      id = R.id.view_pager_wrong_question;
      SuperViewPager viewPagerWrongQuestion = rootView.findViewById(R.id.view_pager_wrong_question);
      if (viewPagerWrongQuestion == null) {
        break missingId;
      }

      // Both the title binding and the pager exist. The root must be a RelativeLayout or the cast
      // throws.
      return new ActivityWrongQuestionBinding((RelativeLayout) rootView, binding_title,
          viewPagerWrongQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
