/*
 * Holds typed references to the views of the activity_input_pwd layout, whose root is a
 * LinearLayout, so callers use fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind finds each of the seven required views by ID and builds an instance only when all are
 * present. Otherwise it throws NullPointerException naming the first missing ID. getRoot returns
 * the root that was handed to bind.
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
import com.easy.test.ui.view.PwdEditText;

/** A view binding for layouts resolving into {@code com.easy.test.R.layout.activity_input_pwd} */
public final class ActivityInputPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final PwdEditText editText0;

  @NonNull
  public final TextView tvMoneyHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeHint;

  @NonNull
  public final TextView tvWithdrawalMoney;

  @NonNull
  public final TextView tvWithdrawalytype;

  /**
   * Private, so an instance can only come from bind, after every view has passed its null check.
   */
  private ActivityInputPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull PwdEditText editText0, @NonNull TextView tvMoneyHint, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeHint, @NonNull TextView tvWithdrawalMoney,
      @NonNull TextView tvWithdrawalytype) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.editText0 = editText0;
    this.tvMoneyHint = tvMoneyHint;
    this.tvTitle = tvTitle;
    this.tvTypeHint = tvTypeHint;
    this.tvWithdrawalMoney = tvWithdrawalMoney;
    this.tvWithdrawalytype = tvWithdrawalytype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent, while the attach step below stays separate. If attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break out of this block skips the constructor and falls through to the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = (Button) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.editText0;
      PwdEditText editText0 = (PwdEditText) rootView.findViewById(id);
      if (editText0 == null) {
        break missingId;
      }

      id = R.id.tv_money_hint;
      TextView tvMoneyHint = (TextView) rootView.findViewById(id);
      if (tvMoneyHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_hint;
      TextView tvTypeHint = (TextView) rootView.findViewById(id);
      if (tvTypeHint == null) {
        break missingId;
      }

      id = R.id.tvWithdrawalMoney;
      TextView tvWithdrawalMoney = (TextView) rootView.findViewById(id);
      if (tvWithdrawalMoney == null) {
        break missingId;
      }

      id = R.id.tvWithdrawalytype;
      TextView tvWithdrawalytype = (TextView) rootView.findViewById(id);
      if (tvWithdrawalytype == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityInputPwdBinding((LinearLayout) rootView, btnClose, editText0, tvMoneyHint,
          tvTitle, tvTypeHint, tvWithdrawalMoney, tvWithdrawalytype);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
