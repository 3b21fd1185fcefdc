/*
 * Holds typed references to the item_evaluate layout: a RatingBar from com.easy.test.ui.view, a
 * CircleImageView and three text views, under a LinearLayout root. inflate builds the view tree
 * and bind looks up the five children in a fixed order. bind constructs the binding only if every
 * lookup succeeds, otherwise it throws with the first missing id. The fields are final and
 * assigned once, so each one refers to the same view for the life of the binding.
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
import com.easy.test.ui.view.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar evaluateStar;

  @NonNull
  public final CircleImageView teacherHead;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView tvEvaluateContent;

  @NonNull
  public final TextView tvEvaluateTime;

  private ItemEvaluateBinding(@NonNull LinearLayout rootView, @NonNull RatingBar evaluateStar,
      @NonNull CircleImageView teacherHead, @NonNull TextView teacherName,
      @NonNull TextView tvEvaluateContent, @NonNull TextView tvEvaluateTime) {
    this.rootView = rootView;
    this.evaluateStar = evaluateStar;
    this.teacherHead = teacherHead;
    this.teacherName = teacherName;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvEvaluateTime = tvEvaluateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, returning a root that is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item_evaluate root; the parent, if given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.item_evaluate, parent, false);
    // Attaching by hand needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.evaluate_star;
      // The result is assigned to com.easy.test.ui.view.RatingBar, not android.widget.RatingBar; a
      // view of another class under this id throws ClassCastException.
      RatingBar evaluateStar = rootView.findViewById(R.id.evaluate_star);
      if (evaluateStar == null) {
        break missingId;
      }

      id = R.id.teacher_head;
      CircleImageView teacherHead = rootView.findViewById(R.id.teacher_head);
      if (teacherHead == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = rootView.findViewById(R.id.teacher_name);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_content;
      TextView tvEvaluateContent = rootView.findViewById(R.id.tv_evaluate_content);
      if (tvEvaluateContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_time;
      TextView tvEvaluateTime = rootView.findViewById(R.id.tv_evaluate_time);
      if (tvEvaluateTime == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views; the cast requires a LinearLayout root.
      return new ItemEvaluateBinding((LinearLayout) rootView, evaluateStar, teacherHead,
          teacherName, tvEvaluateContent, tvEvaluateTime);
    }
    // id holds the first failing lookup. For example, with teacher_name and tv_evaluate_time both
    // absent, only teacher_name is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
