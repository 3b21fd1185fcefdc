/*
 * Binds layout activity_user_bind to two ImageViews and two RelativeLayouts under a LinearLayout
 * root. inflate builds the view tree and passes its root to bind. bind looks up the four children
 * by id and constructs the binding only if all are present; otherwise it throws.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityUserBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.qq_bind, an underscore id unlike this field's name, as with the other
   * three fields.
   */
  @NonNull
  public final ImageView qqBind;

  @NonNull
  public final RelativeLayout relQq;

  @NonNull
  public final RelativeLayout relWx;

  @NonNull
  public final ImageView weixinBind;

  /**
   * Called only from bind after all four lookups succeeded, so no field here is null.
   */
  private ActivityUserBindBinding(@NonNull LinearLayout rootView, @NonNull ImageView qqBind,
      @NonNull RelativeLayout relQq, @NonNull RelativeLayout relWx,
      @NonNull ImageView weixinBind) {
    this.rootView = rootView;
    this.qqBind = qqBind;
    this.relQq = relQq;
    this.relWx = relWx;
    this.weixinBind = weixinBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when asked. A null parent with
   * attachToParent true throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityUserBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBindBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run qq_bind, rel_qq, rel_wx, weixin_bind and stop at the first null. id then names
    // that view for the message, such as rel_qq when it and weixin_bind are both missing.
    missingId: {
      id = R.id.qq_bind;
      ImageView qqBind = rootView.findViewById(id);
      if (qqBind == null) {
        break missingId;
      }

      id = R.id.rel_qq;
      RelativeLayout relQq = rootView.findViewById(id);
      if (relQq == null) {
        break missingId;
      }

      id = R.id.rel_wx;
      RelativeLayout relWx = rootView.findViewById(id);
      if (relWx == null) {
        break missingId;
      }

      id = R.id.weixin_bind;
      ImageView weixinBind = rootView.findViewById(id);
      if (weixinBind == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityUserBindBinding((LinearLayout) rootView, qqBind, relQq, relWx,
          weixinBind);
    }
    // The id is rendered as package:id/name, so a missing rel_wx gives a message ending in
    // id/rel_wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
