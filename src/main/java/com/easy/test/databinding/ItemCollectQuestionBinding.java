/*
 * Wraps an inflated item_collect_question layout and keeps direct references to its root
 * LinearLayout and three required child views. Both inflate methods end in bind, and bind can also
 * be called on a view inflated elsewhere. bind looks up every child by id and constructs the
 * object only once all of them are found, so every public field is non-null for the life of the
 * binding.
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
import com.easy.test.utils.ShadowLayout;

public final class ItemCollectQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final TextView tvCollectName;

  @NonNull
  public final TextView tvCollectNum;

  private ItemCollectQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout lineCourse, @NonNull TextView tvCollectName,
      @NonNull TextView tvCollectNum) {
    this.rootView = rootView;
    this.lineCourse = lineCourse;
    this.tvCollectName = tvCollectName;
    this.tvCollectNum = tvCollectNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root instead of the parent,
    // which bind needs, while a non-null parent still supplies layout params; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_collect_question, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.line_course;
      ShadowLayout lineCourse = rootView.findViewById(R.id.line_course);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.tvCollectName;
      TextView tvCollectName = rootView.findViewById(R.id.tvCollectName);
      if (tvCollectName == null) {
        break missingId;
      }

      id = R.id.tvCollectNum;
      TextView tvCollectNum = rootView.findViewById(R.id.tvCollectNum);
      if (tvCollectNum == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemCollectQuestionBinding((LinearLayout) rootView, lineCourse, tvCollectName,
          tvCollectNum);
    }
    // Reached only through a break, when id holds the first lookup that returned null; its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
