/*
 * Binds include_foobar_1, a RelativeLayout root with one TextView and two ImageViews. inflate
 * builds the tree and calls bind, which finds id_foo_text, id_left_back and id_share in that
 * order. It builds the binding only if all three are found, and otherwise throws naming the first
 * missing id.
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

public final class IncludeFoobar1Binding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the given root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idFooText;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final ImageView idShare;

  private IncludeFoobar1Binding(@NonNull RelativeLayout rootView, @NonNull TextView idFooText,
      @NonNull ImageView idLeftBack, @NonNull ImageView idShare) {
    this.rootView = rootView;
    this.idFooText = idFooText;
    this.idLeftBack = idLeftBack;
    this.idShare = idShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFoobar1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; the caller adds getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFoobar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because attach is false; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.include_foobar_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFoobar1Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    missingId: {
      // id_foo_text and id_left_back also appear in include_foobar_2, and id_foo_text in
      // include_foobar_3. Each search is limited to this root, so the views found belong to this
      // layout.
      id = R.id.id_foo_text;
      TextView idFooText = rootView.findViewById(id);
      if (idFooText == null) {
        break missingId;
      }

      // If id_foo_text exists but id_left_back does not, id holds R.id.id_left_back when the block
      // is left, and the error names it.
      id = R.id.id_left_back;
      ImageView idLeftBack = rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      id = R.id.id_share;
      ImageView idShare = rootView.findViewById(id);
      if (idShare == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new IncludeFoobar1Binding((RelativeLayout) rootView, idFooText, idLeftBack, idShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
