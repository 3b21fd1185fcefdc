/*
 * Binds the item_mold_100 layout. It exposes two buttons and three text views found under a
 * LinearLayout root. inflate builds the tree, optionally attaches it, and passes the root to bind.
 * bind checks the five children in a fixed order and constructs the binding only when none is
 * missing. The stored view references are final.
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

public final class ItemMold100Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTop;

  @NonNull
  public final Button btnTop1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  private ItemMold100Binding(@NonNull LinearLayout rootView, @NonNull Button btnTop,
      @NonNull Button btnTop1, @NonNull TextView tvName, @NonNull TextView tvScore,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnTop = btnTop;
    this.btnTop1 = btnTop1;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMold100Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMold100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater; parent only supplies layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_mold_100, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMold100Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The order is btn_top, btn_top1, tv_name, tv_score, tv_time. If tv_score and tv_time were
      // both absent, the message would name tv_score, since the search stops there.
      Button btnTop = rootView.findViewById(R.id.btn_top);
      if (btnTop == null) {
        id = R.id.btn_top;
        break missingId;
      }
      Button btnTop1 = rootView.findViewById(R.id.btn_top1);
      if (btnTop1 == null) {
        id = R.id.btn_top1;
        break missingId;
      }
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      TextView tvScore = rootView.findViewById(R.id.tv_score);
      if (tvScore == null) {
        id = R.id.tv_score;
        break missingId;
      }
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after the child checks.
      return new ItemMold100Binding((LinearLayout) rootView, btnTop, btnTop1, tvName, tvScore,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
