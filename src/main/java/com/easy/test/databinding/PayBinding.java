/*
 * Wraps the pay layout, giving typed access to its LinearLayout root and two Buttons, appayBtn and
 * checkPayBtn. inflate builds the tree and calls bind. bind finds both buttons by ID or throws
 * naming the first one missing.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class PayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button appayBtn;

  @NonNull
  public final Button checkPayBtn;

  private PayBinding(@NonNull LinearLayout rootView, @NonNull Button appayBtn,
      @NonNull Button checkPayBtn) {
    this.rootView = rootView;
    this.appayBtn = appayBtn;
    this.checkPayBtn = checkPayBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout parameters; attaching is manual, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayBinding bind(@NonNull View rootView) {
    int id;
    // appay_btn is searched first; if it is absent, check_pay_btn is never looked up and the
    // message names appay_btn.
    missingId: {
      id = R.id.appay_btn;
      Button appayBtn = rootView.findViewById(id);
      if (appayBtn == null) {
        break missingId;
      }

      id = R.id.check_pay_btn;
      Button checkPayBtn = rootView.findViewById(id);
      if (checkPayBtn == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new PayBinding((LinearLayout) rootView, appayBtn, checkPayBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
