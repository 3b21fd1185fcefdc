/*
 * Binds the share screen, which has a RelativeLayout root and five LinearLayout children. inflate
 * loads activity_share unattached, adds it to parent only on request, and passes the root to bind.
 * bind locates the five children by ID in turn and returns a binding, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idQQ;

  @NonNull
  public final LinearLayout idQZone;

  @NonNull
  public final LinearLayout idWechat;

  @NonNull
  public final LinearLayout idWechatMoments;

  @NonNull
  public final LinearLayout linePop;

  /**
   * All five children share the LinearLayout type, so the order of the arguments alone decides
   * which view lands in which field.
   */
  private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout idQQ,
      @NonNull LinearLayout idQZone, @NonNull LinearLayout idWechat,
      @NonNull LinearLayout idWechatMoments, @NonNull LinearLayout linePop) {
    this.rootView = rootView;
    this.idQQ = idQQ;
    this.idQZone = idQZone;
    this.idWechat = idWechat;
    this.idWechatMoments = idWechatMoments;
    this.linePop = linePop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's LayoutParams. Attachment is handled by the
    // addView call, so the method can still return a binding for the layout root.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported below.
    int id;
    missingId: {
      // If id_QQ is absent, no other lookup runs and the error names id_QQ.
      id = R.id.id_QQ;
      LinearLayout idQQ = rootView.findViewById(id);
      if (idQQ == null) {
        break missingId;
      }

      id = R.id.id_QZone;
      LinearLayout idQZone = rootView.findViewById(id);
      if (idQZone == null) {
        break missingId;
      }

      id = R.id.id_Wechat;
      LinearLayout idWechat = rootView.findViewById(id);
      if (idWechat == null) {
        break missingId;
      }

      id = R.id.id_Wechat_moments;
      LinearLayout idWechatMoments = rootView.findViewById(id);
      if (idWechatMoments == null) {
        break missingId;
      }

      id = R.id.line_pop;
      LinearLayout linePop = rootView.findViewById(id);
      if (linePop == null) {
        break missingId;
      }

      return new ActivityShareBinding((RelativeLayout) rootView, idQQ, idQZone, idWechat,
          idWechatMoments, linePop);
    }
    // getResourceName renders id as package:type/entry, so the message shows the XML ID, for
    // example one ending in id/line_pop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
