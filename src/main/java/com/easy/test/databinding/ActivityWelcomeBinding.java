/*
 * Binds the activity_welcome layout, whose root is a RelativeLayout holding a LinearLayout
 * container and a ViewPager. The inflate overloads inflate the layout and feed its root to bind.
 * bind resolves both children by id and either builds the binding or throws with the name of the
 * first missing view. The root's type differs from the other LinearLayout-rooted bindings, and
 * getRoot returns RelativeLayout accordingly.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.easy.test.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idHomeContainer;

  @NonNull
  public final ViewPager idWelcomePager;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idHomeContainer, @NonNull ViewPager idWelcomePager) {
    this.rootView = rootView;
    this.idHomeContainer = idHomeContainer;
    this.idWelcomePager = idWelcomePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's top view; when attachToParent is true, the
    // view is added to parent explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that the failing id is known after the break. For example, a
    // missing id_welcome_pager leaves id equal to R.id.id_welcome_pager for the message.
    missingId: {
      id = R.id.id_home_container;
      LinearLayout idHomeContainer = rootView.findViewById(R.id.id_home_container);
      if (idHomeContainer == null) {
        break missingId;
      }

      id = R.id.id_welcome_pager;
      ViewPager idWelcomePager = rootView.findViewById(R.id.id_welcome_pager);
      if (idWelcomePager == null) {
        break missingId;
      }

      // Both children were found. Casting the root to RelativeLayout throws ClassCastException if
      // the layout's top element is another type.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, idHomeContainer,
          idWelcomePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
