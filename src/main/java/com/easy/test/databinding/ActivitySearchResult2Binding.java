/*
 * Gives typed access to the single ListView in the activity_search_result2 layout, under a
 * LinearLayout root. inflate loads the layout unattached, optionally adds it to a parent, then
 * calls bind. bind finds the list by ID or throws naming it.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivitySearchResult2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewHisKeyWord;

  private ActivitySearchResult2Binding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewHisKeyWord) {
    this.rootView = rootView;
    this.listViewHisKeyWord = listViewHisKeyWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResult2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which bind
    // needs; true would return parent instead.
    View root = inflater.inflate(R.layout.activity_search_result2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResult2Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.list_view_his_keyWord;
      ListView listViewHisKeyWord = rootView.findViewById(id);
      if (listViewHisKeyWord == null) {
        break missingId;
      }

      return new ActivitySearchResult2Binding((LinearLayout) rootView, listViewHisKeyWord);
    }
    // There is only one lookup, so reaching here always means list_view_his_keyWord was not found
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
