/*
 * Holds the views of the activity_evaluate layout: a Button, an EditText and the app's own
 * RatingBar under a LinearLayout root. Callers get an instance from inflate, which creates the
 * tree and delegates to bind, or from bind on a tree they already have. bind resolves each view by
 * id and throws as soon as one is absent, so every field is non-null once an instance exists.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.ui.view.RatingBar;

public final class ActivityEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnComment;

  @NonNull
  public final EditText editTextEvaluate;

  @NonNull
  public final RatingBar evaluateStar;

  private ActivityEvaluateBinding(@NonNull LinearLayout rootView, @NonNull Button btnComment,
      @NonNull EditText editTextEvaluate, @NonNull RatingBar evaluateStar) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.editTextEvaluate = editTextEvaluate;
    this.evaluateStar = evaluateStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag stays false so the returned view is the layout root itself. The parent, if given,
    // only shapes its layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_comment;
      Button btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.editText_evaluate;
      EditText editTextEvaluate = rootView.findViewById(id);
      if (editTextEvaluate == null) {
        break missingId;
      }

      id = R.id.evaluate_star;
      // This RatingBar is com.easy.test.ui.view.RatingBar, not the android.widget one.
      // findViewById is generic, so a view of another type under this id fails the cast at this
      // assignment instead of reaching the null check.
      RatingBar evaluateStar = rootView.findViewById(id);
      if (evaluateStar == null) {
        break missingId;
      }

      return new ActivityEvaluateBinding((LinearLayout) rootView, btnComment, editTextEvaluate,
          evaluateStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
