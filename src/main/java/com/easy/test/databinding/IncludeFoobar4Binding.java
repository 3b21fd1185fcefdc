/*
 * Wraps the include_foobar_4 layout and keeps direct references to its root RelativeLayout and its
 * two TextViews. Either inflate overload builds the view tree and passes it to bind, or a caller
 * hands bind a view that was already inflated. bind resolves every child once, so later access
 * needs no lookups. The references are final and are set only through the private constructor,
 * which bind calls with non-null views, so a built instance holds all three.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class IncludeFoobar4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idFooText;

  @NonNull
  public final TextView idTitle;

  private IncludeFoobar4Binding(@NonNull RelativeLayout rootView, @NonNull TextView idFooText,
      @NonNull TextView idTitle) {
    this.rootView = rootView;
    this.idFooText = idFooText;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFoobar4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFoobar4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params that suit it. Attaching is
    // done by hand below, so if attachToParent is true and the parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_foobar_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFoobar4Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      TextView idFooText = rootView.findViewById(R.id.id_foo_text);
      if (idFooText == null) {
        id = R.id.id_foo_text;
        break missingId;
      }
      TextView idTitle = rootView.findViewById(R.id.id_title);
      if (idTitle == null) {
        id = R.id.id_title;
        break missingId;
      }
      // The RelativeLayout cast runs only after both views are found, so a root of another class
      // fails here with ClassCastException.
      return new IncludeFoobar4Binding((RelativeLayout) rootView, idFooText, idTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
