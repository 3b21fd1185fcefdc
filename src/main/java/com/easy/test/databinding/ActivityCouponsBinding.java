/*
 * Binds the coupons screen. bind finds five plain views and one included layout by id and stores
 * them with the root in final fields. The included layout is not kept as a View: its root is
 * passed to IncludeFoobar2Binding.bind, and the resulting nested binding becomes the field, so
 * callers reach its children through it. A missing id ends bind with a NullPointerException naming
 * that id.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCouponsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCoupons;

  @NonNull
  public final LinearLayout btnGetCoupons;

  /**
   * Nested binding for the layout included at R.id.lineTop, built by IncludeFoobar2Binding.bind
   * rather than held as a View.
   */
  @NonNull
  public final IncludeFoobar2Binding lineTop;

  @NonNull
  public final ListView listMyCoupons;

  @NonNull
  public final RelativeLayout noCouponsHint;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityCouponsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCoupons,
      @NonNull LinearLayout btnGetCoupons, @NonNull IncludeFoobar2Binding lineTop,
      @NonNull ListView listMyCoupons, @NonNull RelativeLayout noCouponsHint,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.btnCoupons = btnCoupons;
    this.btnGetCoupons = btnGetCoupons;
    this.lineTop = lineTop;
    this.listMyCoupons = listMyCoupons;
    this.noCouponsHint = noCouponsHint;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, the root is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btn_coupons;
      Button btnCoupons = (Button) rootView.findViewById(id);
      if (btnCoupons == null) {
        break missingId;
      }

      id = R.id.btnGetCoupons;
      LinearLayout btnGetCoupons = (LinearLayout) rootView.findViewById(id);
      if (btnGetCoupons == null) {
        break missingId;
      }

      id = R.id.lineTop;
      // Looked up as a plain View, because the include's root is handed to the nested binding
      // instead of being cast here.
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives a null root. Anything it
      // throws passes straight out of this method.
      IncludeFoobar2Binding lineTopBinding = IncludeFoobar2Binding.bind(lineTop);

      id = R.id.list_my_coupons;
      ListView listMyCoupons = (ListView) rootView.findViewById(id);
      if (listMyCoupons == null) {
        break missingId;
      }

      id = R.id.no_coupons_hint;
      RelativeLayout noCouponsHint = (RelativeLayout) rootView.findViewById(id);
      if (noCouponsHint == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new ActivityCouponsBinding((RelativeLayout) rootView, btnCoupons, btnGetCoupons,
          lineTopBinding, listMyCoupons, noCouponsHint, smartRefresh);
    }
    // Reached only by a break. For example, if smart_refresh is absent, id still equals
    // R.id.smart_refresh and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
