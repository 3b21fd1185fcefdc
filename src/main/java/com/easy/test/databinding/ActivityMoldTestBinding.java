/*
 * Binds the activity_mold_test layout, whose root must be a LinearLayout, to typed fields for
 * three RadioButtons, a RadioGroup, a ListView and a SmartRefreshLayout. Callers either inflate
 * through one of the inflate overloads or wrap an existing view with bind. Both routes end in
 * bind, which fills every field or throws, so a constructed instance never holds a null view.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMoldTestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers see it as the ViewBinding root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnEnd;

  @NonNull
  public final RadioButton btnFinish;

  @NonNull
  public final RadioButton btnIng;

  @NonNull
  public final ListView listMoldTest;

  @NonNull
  public final RadioGroup moldGroup;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityMoldTestBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btnEnd,
      @NonNull RadioButton btnFinish, @NonNull RadioButton btnIng,
      @NonNull ListView listMoldTest, @NonNull RadioGroup moldGroup,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnFinish = btnFinish;
    this.btnIng = btnIng;
    this.listMoldTest = listMoldTest;
    this.moldGroup = moldGroup;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoldTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoldTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mold_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up under rootView in the order btn_end, btn_finish, btn_ing, list_mold_test,
   * mold_group, smartRefresh. findViewById also matches rootView itself, and the first lookup that
   * returns null decides which ID the exception names.
   */
  @NonNull
  public static ActivityMoldTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_end;
      RadioButton btnEnd = rootView.findViewById(R.id.btn_end);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      RadioButton btnFinish = rootView.findViewById(R.id.btn_finish);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_ing;
      RadioButton btnIng = rootView.findViewById(R.id.btn_ing);
      if (btnIng == null) {
        break missingId;
      }

      id = R.id.list_mold_test;
      ListView listMoldTest = rootView.findViewById(R.id.list_mold_test);
      if (listMoldTest == null) {
        break missingId;
      }

      id = R.id.mold_group;
      RadioGroup moldGroup = rootView.findViewById(R.id.mold_group);
      if (moldGroup == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smartRefresh);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for instance when
      // bind is handed a view of another class that still contains all six IDs.
      return new ActivityMoldTestBinding((LinearLayout) rootView, btnEnd, btnFinish, btnIng,
          listMoldTest, moldGroup, smartRefresh);
    }
    // getResourceName turns the int ID into its package:type/name form for the message; for
    // example, a missing list view gives a name ending in id/list_mold_test.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
