/*
 * Binds the activity_main layout's seven child views to final fields: a FrameLayout holder, a
 * LinearLayout bar, a RadioGroup and four RadioButtons, all under a RelativeLayout root. inflate
 * builds the tree, attaches it only on request, and calls bind. bind resolves each ID in a fixed
 * order and throws a NullPointerException naming the first one it cannot find, so no field of a
 * returned binding is null.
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

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. Set from an unchecked cast in bind, so the layout's root must be a
   * RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final FrameLayout fragmentHolder;

  @NonNull public final LinearLayout navigationBar;

  @NonNull public final RadioGroup navigationGroup;

  @NonNull public final RadioButton radioMenu1;

  @NonNull public final RadioButton radioMenu2;

  @NonNull public final RadioButton radioMenu3;

  @NonNull public final RadioButton radioMenu4;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentHolder, @NonNull LinearLayout navigationBar,
      @NonNull RadioGroup navigationGroup, @NonNull RadioButton radioMenu1,
      @NonNull RadioButton radioMenu2, @NonNull RadioButton radioMenu3,
      @NonNull RadioButton radioMenu4) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.navigationBar = navigationBar;
    this.navigationGroup = navigationGroup;
    this.radioMenu1 = radioMenu1;
    this.radioMenu2 = radioMenu2;
    this.radioMenu3 = radioMenu3;
    this.radioMenu4 = radioMenu4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's root is returned; the parent is used only for
    // layout params, and attachment follows below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Before each lookup, id receives that view's ID, so a break leaves it holding the first ID
    // not found.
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

      // The lookups use the ID names exactly as the layout declares them; navigation_group,
      // radio_menu1 and radio_menu2 use underscores, while radioMenu3 and radioMenu4 do not.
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

      // Renaming this ID in the layout without changing this lookup makes bind throw here for
      // every inflation.
      id = R.id.radioMenu3;
      RadioButton radioMenu3 = rootView.findViewById(id);
      if (radioMenu3 == null) {
        break missingId;
      }

      id = R.id.radioMenu4;
      RadioButton radioMenu4 = rootView.findViewById(id);
      if (radioMenu4 == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null views.
      return new ActivityMainBinding((RelativeLayout) rootView, fragmentHolder, navigationBar,
          navigationGroup, radioMenu1, radioMenu2, radioMenu3, radioMenu4);
    }
    // Example: if radioMenu4 is absent, id still equals R.id.radioMenu4. getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
