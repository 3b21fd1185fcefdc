/*
 * Binds the close-account screen. inflate creates the layout, and bind collects two text views and
 * one button by id, together with the LinearLayout root, into final fields. Callers get either a
 * complete holder or a NullPointerException naming the first id that was not found.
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

public final class ActivityCloseAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout, so a layout with a
   * different root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final Button btnCloseAccount;

  @NonNull
  public final TextView closeAccountText;

  private ActivityCloseAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountText, @NonNull Button btnCloseAccount,
      @NonNull TextView closeAccountText) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.btnCloseAccount = btnCloseAccount;
    this.closeAccountText = closeAccountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without attaching. The root is
    // attached only once, below, never twice.
    View root = inflater.inflate(R.layout.activity_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAccountBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Each step sets id before its lookup, so after a break id still names the missing view. For
    // example, without close_account_text, the two earlier lookups succeed and the message names
    // close_account_text.
    missingId: {
      id = R.id.account_text;
      TextView accountText = (TextView) rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.btn_close_account;
      Button btnCloseAccount = (Button) rootView.findViewById(id);
      if (btnCloseAccount == null) {
        break missingId;
      }

      id = R.id.close_account_text;
      TextView closeAccountText = (TextView) rootView.findViewById(id);
      if (closeAccountText == null) {
        break missingId;
      }

      return new ActivityCloseAccountBinding((LinearLayout) rootView, accountText,
          btnCloseAccount, closeAccountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
