/*
 * Gives typed access to the include_foobar layout: a RelativeLayout root with a text view, a left
 * image and a right text view. inflate creates the tree from R.layout.include_foobar, and bind
 * collects the three children. bind fails fast with a NullPointerException naming the first absent
 * ID. Callers keep the binding and use its public fields instead of repeating lookups.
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

public final class IncludeFoobarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idFooText;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final TextView idRightText;

  private IncludeFoobarBinding(@NonNull RelativeLayout rootView, @NonNull TextView idFooText,
      @NonNull ImageView idLeftBack, @NonNull TextView idRightText) {
    this.rootView = rootView;
    this.idFooText = idFooText;
    this.idLeftBack = idLeftBack;
    this.idRightText = idRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFoobarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFoobarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_foobar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFoobarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each break leaves the labeled block with id set and skips the return. For example, if
    // id_foo_text is found but id_left_back is not, id becomes R.id.id_left_back and id_right_text
    // is never looked up.
    missingId: {
      TextView idFooText = rootView.findViewById(R.id.id_foo_text);
      if (idFooText == null) {
        id = R.id.id_foo_text;
        break missingId;
      }
      ImageView idLeftBack = rootView.findViewById(R.id.id_left_back);
      if (idLeftBack == null) {
        id = R.id.id_left_back;
        break missingId;
      }
      TextView idRightText = rootView.findViewById(R.id.id_right_text);
      if (idRightText == null) {
        id = R.id.id_right_text;
        break missingId;
      }
      return new IncludeFoobarBinding((RelativeLayout) rootView, idFooText, idLeftBack,
          idRightText);
    }
    // getResourceName turns the numeric ID into its package:type/entry resource name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
