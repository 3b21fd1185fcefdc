/*
 * Binds the city-select screen. inflate builds the layout and passes its root to bind, which finds
 * the search field, the back image and the list by id and stores them with the root in final
 * fields. A missing view makes bind throw rather than return a partly filled holder.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityCitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final ListView listView;

  private ActivityCitySelectBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch,
      @NonNull ImageView idLeftBack, @NonNull ListView listView) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.idLeftBack = idLeftBack;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitySelectBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = (EditText) rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.id_left_back;
      ImageView idLeftBack = (ImageView) rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      // This id comes from the R class of the com.baijiayun.live.ui package, not the app's own R,
      // so the layout's list must carry that package's listView id.
      id = com.baijiayun.live.ui.R.id.listView;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new ActivityCitySelectBinding((LinearLayout) rootView, editSearch, idLeftBack,
          listView);
    }
    // Reached only through a break, with id naming the first view not found. getResourceName gives
    // its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
