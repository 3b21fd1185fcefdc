/*
 * Wraps the search-facility screen's inflated tree with typed references to its root and three
 * required children. Both inflate overloads end in bind, which can also be called on a tree
 * inflated elsewhere. bind resolves each child by ID and throws if one is absent. It is the only
 * caller of the private constructor, so every instance holds non-null views.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

public final class ActivitySearchFacilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ShadowLayout lineDownload;

  private ActivitySearchFacilityBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
      @NonNull EditText editSearch, @NonNull ShadowLayout lineDownload) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.editSearch = editSearch;
    this.lineDownload = lineDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets parent supply LayoutParams for the
    // root. The explicit addView below means the returned view is the layout root itself rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_search_facility, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFacilityBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btnSearch;
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.line_download;
      ShadowLayout lineDownload = rootView.findViewById(id);
      if (lineDownload == null) {
        break missingId;
      }

      return new ActivitySearchFacilityBinding((LinearLayout) rootView, btnSearch, editSearch,
          lineDownload);
    }
    // id keeps the last ID tried: if btnSearch is found but editSearch is not, the message names
    // editSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
