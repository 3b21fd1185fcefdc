/*
 * Binds the alert_dialog_menu_layout layout: a LinearLayout root holding a single TextView.
 * inflate creates the tree and passes it to bind. bind finds the TextView by id and throws naming
 * that id if it is absent.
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

public final class AlertDialogMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  private AlertDialogMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's top view. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogMenuLayoutBinding bind(@NonNull View rootView) {
    // With a single view, there is no labeled block: the missing id is known to be R.id.content,
    // so the check throws right away with that resource's name.
    TextView content = (TextView) rootView.findViewById(R.id.content);
    if (content == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content)));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new AlertDialogMenuLayoutBinding((LinearLayout) rootView, content);
  }
}
