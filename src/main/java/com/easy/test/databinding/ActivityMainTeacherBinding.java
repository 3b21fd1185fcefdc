/*
 * Binds the activity_main_teacher layout: a FrameLayout holder, a LinearLayout bar, a RadioGroup
 * and two RadioButtons under a RelativeLayout root. It looks up the same five IDs, in the same
 * order, as the first five lookups of ActivityMainBinding. inflate builds the tree and hands the
 * root to bind, which throws a NullPointerException naming the first ID it cannot find.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityMainTeacherBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, which throws ClassCastException
   * for other root classes.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final FrameLayout fragmentHolder;

  @NonNull public final LinearLayout navigationBar;

  @NonNull public final RadioGroup navigationGroup;

  @NonNull public final RadioButton radioMenu1;

  @NonNull public final RadioButton radioMenu2;

  private ActivityMainTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentHolder, @NonNull LinearLayout navigationBar,
      @NonNull RadioGroup navigationGroup, @NonNull RadioButton radioMenu1,
      @NonNull RadioButton radioMenu2) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.navigationBar = navigationBar;
    this.navigationGroup = navigationGroup;
    this.radioMenu1 = radioMenu1;
    this.radioMenu2 = radioMenu2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; when attachToParent is true, the
    // next step adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTeacherBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id is set before each lookup, so after a break it identifies the view that was not found.
    missingId: {
      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = rootView.findViewById(id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      LinearLayout navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.navigation_group;
      RadioGroup navigationGroup = rootView.findViewById(id);
      if (navigationGroup == null) {
        break missingId;
      }

      id = R.id.radio_menu1;
      RadioButton radioMenu1 = rootView.findViewById(id);
      if (radioMenu1 == null) {
        break missingId;
      }

      id = R.id.radio_menu2;
      RadioButton radioMenu2 = rootView.findViewById(id);
      if (radioMenu2 == null) {
        break missingId;
      }

      // All five lookups succeeded before this point, so every argument is non-null.
      return new ActivityMainTeacherBinding((RelativeLayout) rootView, fragmentHolder, navigationBar,
          navigationGroup, radioMenu1, radioMenu2);
    }
    // Turns the remaining numeric ID into its full package:type/entry name, which is appended to
    // the fixed prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
