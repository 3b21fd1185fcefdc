/*
 * Binds the activity_mold_choose_year layout to typed view references. Both inflate overloads load
 * the layout and pass its root to bind, which finds the btn_sure TextView, the LinearLayout and
 * the WheelView1 by ID. It then either builds the binding or throws naming the first ID it could
 * not find, and getRoot yields the RelativeLayout root for use as the content view.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.ui.view.WheelView1;

public final class ActivityMoldChooseYearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final LinearLayout lyMyinfoChangeaddressChild;

  @NonNull
  public final WheelView1 wheel;

  private ActivityMoldChooseYearBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSure,
      @NonNull LinearLayout lyMyinfoChangeaddressChild, @NonNull WheelView1 wheel) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.lyMyinfoChangeaddressChild = lyMyinfoChangeaddressChild;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoldChooseYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoldChooseYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout parameters and the view
    // is added in the next step instead; attachToParent true with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_mold_choose_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoldChooseYearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before each lookup so that a break leaves it naming the view that was
      // missing; for example, if wheel is absent, id ends as R.id.wheel.
      id = R.id.btn_sure;
      TextView btnSure = rootView.findViewById(R.id.btn_sure);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.ly_myinfo_changeaddress_child;
      LinearLayout lyMyinfoChangeaddressChild = rootView.findViewById(R.id.ly_myinfo_changeaddress_child);
      if (lyMyinfoChangeaddressChild == null) {
        break missingId;
      }

      id = R.id.wheel;
      WheelView1 wheel = rootView.findViewById(R.id.wheel);
      if (wheel == null) {
        break missingId;
      }

      return new ActivityMoldChooseYearBinding((RelativeLayout) rootView, btnSure,
          lyMyinfoChangeaddressChild, wheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
