/*
 * Binds the item_logistic_record layout, whose root is a SwipeMenuLayout. getRoot returns that
 * type, so callers reach it without casting. bind finds three child views in turn (a LinearLayout
 * and two text views) and throws on the first one that is missing. All references are final once
 * bound.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemLogisticRecordBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final LinearLayout lineTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemLogisticRecordBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull LinearLayout lineTop, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.lineTop = lineTop;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here. Attaching happens in the addView
    // below, so attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_logistic_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      LinearLayout lineTop = rootView.findViewById(R.id.lineTop);
      if (lineTop == null) {
        id = R.id.lineTop;
        break missingId;
      }
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        id = R.id.tvContent;
        break missingId;
      }
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        id = R.id.tvTime;
        break missingId;
      }

      // The child checks pass first. If the root is not a SwipeMenuLayout, this cast then throws
      // ClassCastException.
      return new ItemLogisticRecordBinding((SwipeMenuLayout) rootView, lineTop, tvContent, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
