/*
 * Binds the activity_hotline_information layout: a WebView and four TextViews under a LinearLayout
 * root. inflate produces the tree and forwards its root to bind, which checks the five ids one
 * after another. If one is missing, bind stops there and throws with its resource name; otherwise
 * it returns an instance whose fields are all non-null.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityHotlineInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView hotlineWebView;

  @NonNull
  public final TextView tvAfterSalePhone;

  @NonNull
  public final TextView tvBeforeSalePhone;

  @NonNull
  public final TextView tvTitleAfter;

  @NonNull
  public final TextView tvTitleBefore;

  private ActivityHotlineInformationBinding(@NonNull LinearLayout rootView,
      @NonNull WebView hotlineWebView, @NonNull TextView tvAfterSalePhone,
      @NonNull TextView tvBeforeSalePhone, @NonNull TextView tvTitleAfter,
      @NonNull TextView tvTitleBefore) {
    this.rootView = rootView;
    this.hotlineWebView = hotlineWebView;
    this.tvAfterSalePhone = tvAfterSalePhone;
    this.tvBeforeSalePhone = tvBeforeSalePhone;
    this.tvTitleAfter = tvTitleAfter;
    this.tvTitleBefore = tvTitleBefore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotlineInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotlineInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value. A given parent only contributes
    // layout params until addView attaches the root, which happens only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_hotline_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotlineInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hotline_web_view;
      WebView hotlineWebView = rootView.findViewById(id);
      if (hotlineWebView == null) {
        break missingId;
      }

      // The id names mix camel case (tvAfterSalePhone) and snake case (tv_title_after). R.id
      // fields are named from the layout's android:id values, so each must match that id exactly.
      id = R.id.tvAfterSalePhone;
      TextView tvAfterSalePhone = rootView.findViewById(id);
      if (tvAfterSalePhone == null) {
        break missingId;
      }

      id = R.id.tvBeforeSalePhone;
      TextView tvBeforeSalePhone = rootView.findViewById(id);
      if (tvBeforeSalePhone == null) {
        break missingId;
      }

      id = R.id.tv_title_after;
      TextView tvTitleAfter = rootView.findViewById(id);
      if (tvTitleAfter == null) {
        break missingId;
      }

      id = R.id.tv_title_before;
      TextView tvTitleBefore = rootView.findViewById(id);
      if (tvTitleBefore == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The arguments follow the constructor's order, and
      // the compiler cannot tell its four TextView parameters apart.
      return new ActivityHotlineInformationBinding((LinearLayout) rootView, hotlineWebView,
          tvAfterSalePhone, tvBeforeSalePhone, tvTitleAfter, tvTitleBefore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
