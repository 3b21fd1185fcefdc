/*
 * Binds the store-home screen: a WebView and a RelativeLayout named relaPop under a RelativeLayout
 * root. inflate loads activity_store_home and hands the root to bind. bind resolves the WebView
 * first and the inner layout second before calling the private constructor, or throws for the
 * first one absent.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityStoreHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed directly; this class only holds the reference and does no WebView setup itself.
   */
  @NonNull
  public final WebView mWebView;

  @NonNull
  public final RelativeLayout relaPop;

  private ActivityStoreHomeBinding(@NonNull RelativeLayout rootView, @NonNull WebView mWebView,
      @NonNull RelativeLayout relaPop) {
    this.rootView = rootView;
    this.mWebView = mWebView;
    this.relaPop = relaPop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root that bind must cast, not
    // parent.
    View root = inflater.inflate(R.layout.activity_store_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.mWebView;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.relaPop;
      RelativeLayout relaPop = rootView.findViewById(id);
      if (relaPop == null) {
        break missingId;
      }

      // relaPop is found by ID under rootView, while the root itself comes only from the cast
      // argument.
      return new ActivityStoreHomeBinding((RelativeLayout) rootView, mWebView, relaPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
