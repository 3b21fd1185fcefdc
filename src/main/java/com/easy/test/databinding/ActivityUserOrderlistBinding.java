/*
 * Binds layout activity_user_orderlist to a list, a hint container, a horizontal scroller, a
 * SmartRefreshLayout and a LinearLayout, all under a LinearLayout root. Either inflate overload
 * produces the view tree and hands its root to bind. bind resolves the five children by id before
 * calling the private constructor. If any child is absent, bind throws, so a returned binding has
 * every field filled.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityUserOrderlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.list_user_order.
   */
  @NonNull
  public final ListView listUserOrder;

  /**
   * Looked up under R.id.no_collect_hint.
   */
  @NonNull
  public final RelativeLayout noCollectHint;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * A SmartRefreshLayout from the scwang refresh library, looked up under R.id.smartRefresh and
   * required like the others.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Only bind calls this, after all five lookups returned non-null, so each final field is set
   * once and never null.
   */
  private ActivityUserOrderlistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listUserOrder, @NonNull RelativeLayout noCollectHint,
      @NonNull HorizontalScrollView scrollView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.listUserOrder = listUserOrder;
    this.noCollectHint = noCollectHint;
    this.scrollView = scrollView;
    this.smartRefresh = smartRefresh;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach false and added to parent only if attachToParent is true.
   * That case needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityUserOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_orderlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOrderlistBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so a break hands the first absent view's id to the throw
    // below. With scrollView and titleLayout both missing, scrollView is reported.
    missingId: {
      id = R.id.list_user_order;
      ListView listUserOrder = rootView.findViewById(id);
      if (listUserOrder == null) {
        break missingId;
      }

      id = R.id.no_collect_hint;
      RelativeLayout noCollectHint = rootView.findViewById(id);
      if (noCollectHint == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityUserOrderlistBinding((LinearLayout) rootView, listUserOrder,
          noCollectHint, scrollView, smartRefresh, titleLayout);
    }
    // getResourceName gives the id's package:id/name form, for example a message ending in
    // id/smartRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
