/*
 * Binds the activity_years_question layout: a LinearLayout root holding a ListView and a
 * SmartRefreshLayout. inflate creates the tree and passes the root to bind. bind looks up both
 * children and either returns a complete binding or throws naming the missing one. The refresh
 * layout is found under R.id.smart_refresh; bind searches only inside the root it is given.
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

public final class ActivityYearsQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listYearsQuestion;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityYearsQuestionBinding(@NonNull LinearLayout rootView,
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
  public static ActivityYearsQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearsQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_years_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearsQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the two lookups, so a break leaves the failing one. If
    // list_years_question is absent, smart_refresh is not searched.
    missingId: {
      id = R.id.list_years_question;
      ListView listYearsQuestion = rootView.findViewById(R.id.list_years_question);
      if (listYearsQuestion == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smart_refresh);
      if (smartRefresh == null) {
        break missingId;
      }

      // Both children exist by this point. Casting the root to LinearLayout throws if the layout's
      // top element is another type.
      return new ActivityYearsQuestionBinding((LinearLayout) rootView, listYearsQuestion,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
