/*
 * Binds the item_wrong_question_type layout, whose LinearLayout root contains a single TextView.
 * The inflate overloads end in bind, which resolves that one child and keeps it with the root.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ItemWrongQuestionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wrongQuestionType;

  /**
   * Private; instances come only from bind.
   */
  private ItemWrongQuestionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wrongQuestionType) {
    this.rootView = rootView;
    this.wrongQuestionType = wrongQuestionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongQuestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches the root later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, while attachment is left to the addView
    // below.
    View root = inflater.inflate(R.layout.item_wrong_question_type, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongQuestionTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    // With one lookup, the only possible error message names wrong_question_type.
    missingId: {
      id = R.id.wrong_question_type;
      TextView wrongQuestionType = rootView.findViewById(id);
      if (wrongQuestionType == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemWrongQuestionTypeBinding((LinearLayout) rootView, wrongQuestionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
