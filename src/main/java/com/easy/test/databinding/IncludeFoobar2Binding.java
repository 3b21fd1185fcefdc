/*
 * Binds include_foobar_2, a RelativeLayout root with a text view, an image and a second text view.
 * inflate builds the tree and passes its root to bind. bind finds id_foo_text, id_left_back and
 * id_right_text in that order, and the third is looked up as a TextView rather than an ImageView.
 * Any missing id ends bind with a NullPointerException that carries its resource name.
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

public final class IncludeFoobar2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idFooText;

  @NonNull
  public final ImageView idLeftBack;

  /**
   * Found by id_right_text; typed TextView, so the layout must give that id a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView idRightText;

  private IncludeFoobar2Binding(@NonNull RelativeLayout rootView, @NonNull TextView idFooText,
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
  public static IncludeFoobar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFoobar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout parameters but is not attached here; the returned view is
    // the layout's root.
    View root = inflater.inflate(R.layout.include_foobar_2, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFoobar2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    missingId: {
      id = R.id.id_foo_text;
      TextView idFooText = rootView.findViewById(id);
      if (idFooText == null) {
        break missingId;
      }

      // Checked between the two text views. If it is the first view missing, the error names
      // id_left_back even when id_right_text is also absent.
      id = R.id.id_left_back;
      ImageView idLeftBack = rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      id = R.id.id_right_text;
      TextView idRightText = rootView.findViewById(id);
      if (idRightText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; all three children have already been found.
      return new IncludeFoobar2Binding((RelativeLayout) rootView, idFooText, idLeftBack,
          idRightText);
    }
    // Produces a name of the form package:id/entry, for example ending in id/id_right_text, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
