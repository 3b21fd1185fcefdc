/*
 * Wraps the view_question_bar layout, whose RelativeLayout root holds a text view, an image view
 * and a checkable text view. inflate creates the tree and passes it to bind. bind finds the three
 * children by ID and builds the binding only when all of them exist; otherwise it throws an
 * exception naming the first absent ID.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ViewQuestionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idFooText;

  @NonNull
  public final ImageView idLeftBack;

  /**
   * A CheckedTextView, so besides its text it keeps a checked state that callers can toggle.
   */
  @NonNull
  public final CheckedTextView tvTime;

  private ViewQuestionBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView idFooText,
      @NonNull ImageView idLeftBack, @NonNull CheckedTextView tvTime) {
    this.rootView = rootView;
    this.idFooText = idFooText;
    this.idLeftBack = idLeftBack;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The real attach is the addView call, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_question_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and the block is left, id names
    // that view. With id_left_back missing, the message names id/id_left_back and tv_time is not
    // checked.
    missingId: {
      id = R.id.id_foo_text;
      TextView idFooText = rootView.findViewById(id);
      if (idFooText == null) {
        break missingId;
      }

      id = R.id.id_left_back;
      ImageView idLeftBack = rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // If tv_time exists but is not a CheckedTextView, the implicit cast throws
      // ClassCastException.
      CheckedTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a RelativeLayout.
      return new ViewQuestionBarBinding((RelativeLayout) rootView, idFooText, idLeftBack, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
