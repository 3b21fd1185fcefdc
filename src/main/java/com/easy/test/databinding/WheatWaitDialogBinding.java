/*
 * Wraps the wheat_wait_dialog layout, a LinearLayout root with a close button and one text view.
 * inflate creates the tree from the layout, optionally adds it to a parent, then hands it to bind.
 * bind checks both children and returns the binding only when both are present; otherwise it
 * reports the first missing ID in the exception.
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

public final class WheatWaitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView wheatWaitText;

  private WheatWaitDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull TextView wheatWaitText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.wheatWaitText = wheatWaitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheatWaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheatWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the addView below attaches it exactly once. A null parent
    // works only with attachToParent false.
    View root = inflater.inflate(R.layout.wheat_wait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheatWaitDialogBinding bind(@NonNull View rootView) {
    int id;
    // btnClose is looked up first. If it is missing, the exception names id/btnClose and
    // wheat_wait_text is never searched for.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.wheat_wait_text;
      TextView wheatWaitText = rootView.findViewById(id);
      if (wheatWaitText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new WheatWaitDialogBinding((LinearLayout) rootView, btnClose, wheatWaitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
