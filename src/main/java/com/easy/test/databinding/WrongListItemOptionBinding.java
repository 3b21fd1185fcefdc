/*
 * Binds the wrong_list_item_option layout, exposing a checkable text view, an inner LinearLayout
 * and a plain text view beside the root. The three-argument inflate takes a parent so the item can
 * get that parent's layout params. bind then resolves each child and throws on the first absent
 * ID.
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

public final class WrongListItemOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvName;

  /**
   * An inner container found under the root, not the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout lineOption;

  @NonNull
  public final TextView tvOption;

  private WrongListItemOptionBinding(@NonNull LinearLayout rootView,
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
  public static WrongListItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongListItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params are taken from parent while the root stays detached. Attaching only
    // happens through the addView below, and only when attachToParent is true, which also requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.wrong_list_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongListItemOptionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run ctv_name, line_option, tv_option, each recording its ID in id first. If
    // line_option is absent, the loop of checks stops there and the message ends id/line_option.
    missingId: {
      id = R.id.ctv_name;
      // A view with this ID that is not a CheckedTextView makes the implicit cast throw
      // ClassCastException.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new WrongListItemOptionBinding((LinearLayout) rootView, ctvName, lineOption, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
