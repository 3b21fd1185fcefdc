/*
 * Binds the view_power_dialog layout, exposing two buttons, an inner LinearLayout and two text
 * views alongside the root. inflate builds the tree and delegates to bind. bind resolves the five
 * children in a fixed order and stops at the first one that is missing. A returned binding
 * therefore always has every field set, and the same references stay valid for as long as the tree
 * lives.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ViewPowerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * An inner container, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout mainViewBg;

  @NonNull
  public final TextView tvTextBottom;

  @NonNull
  public final TextView tvTextTop;

  private ViewPowerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull LinearLayout mainViewBg, @NonNull TextView tvTextBottom,
      @NonNull TextView tvTextTop) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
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
  public static ViewPowerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPowerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but attaching is left to the next step. Because of that,
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_power_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPowerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btn_left, btn_right, main_view_bg, tv_text_bottom, tv_text_top,
    // and only the first missing one is reported. For example, with tv_text_bottom absent,
    // tv_text_top is never searched for.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.main_view_bg;
      // The assignment casts the result. If main_view_bg names a view that is not a LinearLayout,
      // it throws ClassCastException rather than breaking out.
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

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ViewPowerDialogBinding((LinearLayout) rootView, btnLeft, btnRight, mainViewBg,
          tvTextBottom, tvTextTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
