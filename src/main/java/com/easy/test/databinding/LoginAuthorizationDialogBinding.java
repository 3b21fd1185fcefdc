/*
 * Wraps the login_authorization_dialog layout so callers get typed references to its LinearLayout
 * root and three child views. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up each child by ID and stores it in a public final field. Nothing changes
 * after construction.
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

public final class LoginAuthorizationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeFail;

  @NonNull
  public final Button agreeSuccess;

  @NonNull
  public final TextView agreeText;

  private LoginAuthorizationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeFail, @NonNull Button agreeSuccess, @NonNull TextView agreeText) {
    this.rootView = rootView;
    this.agreeFail = agreeFail;
    this.agreeSuccess = agreeSuccess;
    this.agreeText = agreeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAuthorizationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAuthorizationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters from it, but the inflater never
    // attaches it here; attaching is done by hand below, so a true attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.login_authorization_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAuthorizationDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the ID
    // whose lookup failed, and the exception below can name that view.
    int id;
    missingId: {
      id = R.id.agree_fail;
      TextView agreeFail = rootView.findViewById(id);
      if (agreeFail == null) {
        break missingId;
      }

      id = R.id.agree_success;
      Button agreeSuccess = rootView.findViewById(id);
      if (agreeSuccess == null) {
        break missingId;
      }

      id = R.id.agree_text;
      TextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a LinearLayout; any other root fails with
      // ClassCastException even when all three children were found.
      return new LoginAuthorizationDialogBinding((LinearLayout) rootView, agreeFail, agreeSuccess,
          agreeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
