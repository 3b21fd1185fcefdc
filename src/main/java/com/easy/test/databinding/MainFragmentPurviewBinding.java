/*
 * Wraps the main_fragment_purview layout, giving typed access to its LinearLayout root, an inner
 * LinearLayout and two TextViews. inflate builds the tree and defers to bind, which resolves each
 * child by ID and throws for the first one absent.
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

public final class MainFragmentPurviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainViewBg;

  @NonNull
  public final TextView tvTextBottom;

  @NonNull
  public final TextView tvTextTop;

  private MainFragmentPurviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainViewBg, @NonNull TextView tvTextBottom,
      @NonNull TextView tvTextTop) {
    this.rootView = rootView;
    this.mainViewBg = mainViewBg;
    this.tvTextBottom = tvTextBottom;
    this.tvTextTop = tvTextTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentPurviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentPurviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters; attaching happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_purview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentPurviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go main_view_bg, tv_text_bottom, tv_text_top and stop at the first null. If
    // tv_text_bottom is missing, tv_text_top is never searched and the message names
    // tv_text_bottom.
    missingId: {
      id = R.id.main_view_bg;
      LinearLayout mainViewBg = rootView.findViewById(id);
      if (mainViewBg == null) {
        break missingId;
      }

      id = R.id.tv_text_bottom;
      TextView tvTextBottom = rootView.findViewById(id);
      if (tvTextBottom == null) {
        break missingId;
      }

      id = R.id.tv_text_top;
      TextView tvTextTop = rootView.findViewById(id);
      if (tvTextTop == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws after the children are found.
      return new MainFragmentPurviewBinding((LinearLayout) rootView, mainViewBg, tvTextBottom,
          tvTextTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
