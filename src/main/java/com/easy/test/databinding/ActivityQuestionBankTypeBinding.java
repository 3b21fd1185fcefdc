/*
 * Binds the question-bank-type screen's layout, a LinearLayout root with a ListView and a
 * SmartRefreshLayout, to typed fields. inflate builds R.layout.activity_question_bank_type and
 * calls bind on the result. bind resolves the list first and the refresh layout second, returning
 * a binding only when both exist and otherwise throwing NullPointerException with the missing id's
 * resource name.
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

public final class ActivityQuestionBankTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listQuestionBankType;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityQuestionBankTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listQuestionBankType, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listQuestionBankType = listQuestionBankType;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBankTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBankTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent itself, so bind always receives the layout's own root.
    // The attachToParent flag is handled on the next lines, and when it is true parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_question_bank_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBankTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.list_question_bank_type;
      ListView listQuestionBankType = rootView.findViewById(id);
      if (listQuestionBankType == null) {
        break missingId;
      }

      // smart_refresh is the same id used in ActivityPlatformErrorLibraryBinding. findViewById
      // searches only this root's subtree, so the two bindings never pick up each other's views.
      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Casting to LinearLayout makes the layout's root type a precondition of bind.
      return new ActivityQuestionBankTypeBinding((LinearLayout) rootView, listQuestionBankType,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
