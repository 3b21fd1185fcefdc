/*
 * Binds the include_foobar_5 layout, a RelativeLayout holding a TextView and an ImageView, to
 * typed final fields. The one-argument inflate delegates with no parent, and the three-argument
 * form inflates and optionally attaches. Both end in bind, which can also be used on a view that
 * was inflated elsewhere.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class IncludeFoobar5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idFooText5;

  @NonNull
  public final ImageView imgMore;

  private IncludeFoobar5Binding(@NonNull RelativeLayout rootView, @NonNull TextView idFooText5,
      @NonNull ImageView imgMore) {
    this.rootView = rootView;
    this.idFooText5 = idFooText5;
    this.imgMore = imgMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFoobar5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFoobar5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_foobar_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFoobar5Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, and assignment casts its result to the
      // declared type. A view with this ID but of another class therefore gives ClassCastException
      // rather than the missing-view error.
      TextView idFooText5 = rootView.findViewById(R.id.id_foo_text5);
      if (idFooText5 == null) {
        id = R.id.id_foo_text5;
        break missingId;
      }
      ImageView imgMore = rootView.findViewById(R.id.img_more);
      if (imgMore == null) {
        id = R.id.img_more;
        break missingId;
      }
      // The root is cast only after both lookups succeed, so a wrong root type shows up here as
      // ClassCastException.
      return new IncludeFoobar5Binding((RelativeLayout) rootView, idFooText5, imgMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
