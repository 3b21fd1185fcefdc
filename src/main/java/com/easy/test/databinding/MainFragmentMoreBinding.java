/*
 * Wraps the main_fragment_more layout, holding its LinearLayout root and seven child views in
 * public final fields. These are a background View, four LinearLayouts, a TextView and a
 * ShadowLayout. Callers use inflate to build the tree, or bind on an existing one. bind checks
 * every child before constructing, so a returned object never carries a null field.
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
import com.easy.test.utils.ShadowLayout;

public final class MainFragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class at black_corners_bg satisfies the lookup and no cast
   * can fail for it.
   */
  @NonNull
  public final View blackCornersBg;

  @NonNull
  public final LinearLayout homeTopBtn1;

  @NonNull
  public final LinearLayout homeTopBtn2;

  @NonNull
  public final LinearLayout homeTopBtn3;

  @NonNull
  public final LinearLayout homeTopBtn4;

  @NonNull
  public final TextView homeTopText1;

  /**
   * ShadowLayout comes from com.easy.test.utils; whatever sits at top_view must be that class, or
   * findViewById's generic cast throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout topView;

  private MainFragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull View blackCornersBg,
      @NonNull LinearLayout homeTopBtn1, @NonNull LinearLayout homeTopBtn2,
      @NonNull LinearLayout homeTopBtn3, @NonNull LinearLayout homeTopBtn4,
      @NonNull TextView homeTopText1, @NonNull ShadowLayout topView) {
    this.rootView = rootView;
    this.blackCornersBg = blackCornersBg;
    this.homeTopBtn1 = homeTopBtn1;
    this.homeTopBtn2 = homeTopBtn2;
    this.homeTopBtn3 = homeTopBtn3;
    this.homeTopBtn4 = homeTopBtn4;
    this.homeTopText1 = homeTopText1;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the root only borrows layout parameters from
    // parent, and a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.main_fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in the order of the fields and break at the first null. Later IDs are
    // then not searched, and id keeps the failing one.
    missingId: {
      id = R.id.black_corners_bg;
      View blackCornersBg = rootView.findViewById(id);
      if (blackCornersBg == null) {
        break missingId;
      }

      id = R.id.home_top_btn1;
      LinearLayout homeTopBtn1 = rootView.findViewById(id);
      if (homeTopBtn1 == null) {
        break missingId;
      }

      id = R.id.home_top_btn2;
      LinearLayout homeTopBtn2 = rootView.findViewById(id);
      if (homeTopBtn2 == null) {
        break missingId;
      }

      id = R.id.home_top_btn3;
      LinearLayout homeTopBtn3 = rootView.findViewById(id);
      if (homeTopBtn3 == null) {
        break missingId;
      }

      id = R.id.home_top_btn4;
      LinearLayout homeTopBtn4 = rootView.findViewById(id);
      if (homeTopBtn4 == null) {
        break missingId;
      }

      id = R.id.home_top_text1;
      TextView homeTopText1 = rootView.findViewById(id);
      if (homeTopText1 == null) {
        break missingId;
      }

      id = R.id.top_view;
      ShadowLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout; if it is not, this cast throws
      // ClassCastException even when all seven children exist.
      return new MainFragmentMoreBinding((LinearLayout) rootView, blackCornersBg, homeTopBtn1,
          homeTopBtn2, homeTopBtn3, homeTopBtn4, homeTopText1, topView);
    }
    // getResourceName turns the failed integer ID into its resource name, so the exception text
    // identifies the missing view, such as one ending in home_top_btn3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
