/*
 * Binds the address-selection screen, a LinearLayout root holding an ExpandableListView, an
 * AssortView, a back image and two text views. inflate builds R.layout.activity_search_city and
 * passes its root to bind. bind looks up the five ids in field order, builds the binding only when
 * all are found, and otherwise throws NullPointerException naming the first missing id.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.widget.AssortView;

/**
 * 选择地址
 */

public final class ActivitySearchCityBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts it to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView addressList;

  /**
   * AssortView is a project widget. bind casts the view with id assort to it, so the layout must
   * declare that exact class or a subclass.
   */
  @NonNull
  public final AssortView assort;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvThisCity;

  private ActivitySearchCityBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView addressList, @NonNull AssortView assort,
      @NonNull ImageView idLeftBack, @NonNull TextView tvSearch, @NonNull TextView tvThisCity) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.assort = assort;
    this.idLeftBack = idLeftBack;
    this.tvSearch = tvSearch;
    this.tvThisCity = tvThisCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, with parent used only for LayoutParams.
    // Attachment, when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // This id is camelCase (addressList) while the rest are snake_case; R.id carries each id
      // exactly as the layout declares it.
      id = R.id.addressList;
      ExpandableListView addressList = rootView.findViewById(id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.assort;
      AssortView assort = rootView.findViewById(id);
      if (assort == null) {
        break missingId;
      }

      id = R.id.id_left_back;
      ImageView idLeftBack = rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Last of the five checks. If all but tv_this_city exist, that id is the one reported.
      id = R.id.tv_this_city;
      TextView tvThisCity = rootView.findViewById(id);
      if (tvThisCity == null) {
        break missingId;
      }

      // Argument order follows the constructor; tvSearch and tvThisCity are both TextView, so
      // swapping them would compile but bind the wrong views.
      return new ActivitySearchCityBinding((LinearLayout) rootView, addressList, assort,
          idLeftBack, tvSearch, tvThisCity);
    }
    // Yields a package:type/entry name such as "com.easy.test:id/assort". An id missing from these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
