/*
 * Gives typed access to the news-details layout: a LinearLayout root holding one
 * ObservableWebView. The inflate overloads load the layout and pass its root to bind, which looks
 * up the web view by id and throws if it is absent, so any returned instance carries a non-null
 * mWebView.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.widget.ObservableWebView;

public final class ActivityNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ObservableWebView mWebView;

  private ActivityNewsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ObservableWebView mWebView) {
    this.rootView = rootView;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. parent only supplies layout params
    // here, and the addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.activity_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.mWebView;
      ObservableWebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNewsDetailsBinding((LinearLayout) rootView, mWebView);
    }
    // With a single required id, the reported name always ends in id/mWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
