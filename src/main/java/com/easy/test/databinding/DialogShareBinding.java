/*
 * Binds the dialog_share layout to typed fields: four Buttons, one TextView and one nested
 * LinearLayout under a LinearLayout root. The inflate overloads build the tree and call bind,
 * which resolves every ID in turn and constructs the binding only after all six lookups succeed.
 * Callers get the views straight from the fields, and getRoot returns the root view the lookups
 * were run against.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQQ;

  @NonNull
  public final Button btnQZone;

  @NonNull
  public final TextView btnShareCancel;

  @NonNull
  public final Button btnWechat;

  @NonNull
  public final Button btnWechatMoments;

  /**
   * line is a nested LinearLayout inside the root and separate from rootView; both are
   * LinearLayouts, but only rootView is returned by getRoot.
   */
  @NonNull
  public final LinearLayout line;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull Button btnQQ,
      @NonNull Button btnQZone, @NonNull TextView btnShareCancel, @NonNull Button btnWechat,
      @NonNull Button btnWechatMoments, @NonNull LinearLayout line) {
    this.rootView = rootView;
    this.btnQQ = btnQQ;
    this.btnQZone = btnQZone;
    this.btnShareCancel = btnShareCancel;
    this.btnWechat = btnWechat;
    this.btnWechatMoments = btnWechatMoments;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_QQ;
      Button btnQQ = rootView.findViewById(id);
      if (btnQQ == null) {
        break missingId;
      }

      id = R.id.btn_QZone;
      Button btnQZone = rootView.findViewById(id);
      if (btnQZone == null) {
        break missingId;
      }

      id = R.id.btn_share_cancel;
      // A Button found under this ID would also satisfy the TextView type, since Button extends
      // TextView; only a view of an unrelated class fails the cast.
      TextView btnShareCancel = rootView.findViewById(id);
      if (btnShareCancel == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      Button btnWechat = rootView.findViewById(id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.btn_wechatMoments;
      Button btnWechatMoments = rootView.findViewById(id);
      if (btnWechatMoments == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // any ClassCastException from a root that is not a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, btnQQ, btnQZone, btnShareCancel,
          btnWechat, btnWechatMoments, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
