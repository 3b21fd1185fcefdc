/*
 * Binds the item_dragview layout, a RelativeLayout root with a single required TextView,
 * id_foo_text, the same id that ItemDragTopBinding looks up in its own layout. inflate creates the
 * view tree and bind returns a binding, or throws a NullPointerException naming id_foo_text if
 * that view is absent.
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

public final class ItemDragviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idFooText;

  private ItemDragviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView idFooText) {
    this.rootView = rootView;
    this.idFooText = idFooText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDragviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDragviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, not the parent; the
    // manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dragview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDragviewBinding bind(@NonNull View rootView) {
    // Has no initial value because it is read only after the break, and the break is always
    // preceded by the assignment.
    int id;
    missingId: {
      TextView idFooText = rootView.findViewById(R.id.id_foo_text);
      if (idFooText == null) {
        id = R.id.id_foo_text;
        break missingId;
      }

      // Casting requires the layout's top view to be a RelativeLayout.
      return new ItemDragviewBinding((RelativeLayout) rootView, idFooText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
