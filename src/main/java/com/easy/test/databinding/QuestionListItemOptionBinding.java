/*
 * Wraps the question_list_item_option layout, holding its LinearLayout root, a CheckedTextView, an
 * inner LinearLayout and a TextView. The inflate overloads create the tree and defer to bind. bind
 * resolves the three children in order and throws for the first ID it cannot find.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class QuestionListItemOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckedTextView, so callers can read and set a checked state on it. The view at
   * ctv_name must be that class, or the lookup cast fails.
   */
  @NonNull
  public final CheckedTextView ctvName;

  @NonNull
  public final LinearLayout lineOption;

  @NonNull
  public final TextView tvOption;

  private QuestionListItemOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvName, @NonNull LinearLayout lineOption,
      @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.ctvName = ctvName;
    this.lineOption = lineOption;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionListItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionListItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only layout parameters; attaching is manual, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.question_list_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListItemOptionBinding bind(@NonNull View rootView) {
    int id;
    // Order is ctv_name, line_option, tv_option. If line_option is missing, tv_option is never
    // searched and the exception names line_option.
    missingId: {
      id = R.id.ctv_name;
      CheckedTextView ctvName = rootView.findViewById(id);
      if (ctvName == null) {
        break missingId;
      }

      id = R.id.line_option;
      LinearLayout lineOption = rootView.findViewById(id);
      if (lineOption == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout, or this cast throws after the children are found.
      return new QuestionListItemOptionBinding((LinearLayout) rootView, ctvName, lineOption,
          tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
