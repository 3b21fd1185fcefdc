/*
 * Binds the dialog_waiting layout, a LinearLayout root with a single TextView, text_load. inflate
 * builds the tree and passes it to bind, which finds the text view, casts the root and returns the
 * binding. A tree without text_load makes bind throw a NullPointerException naming that ID.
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

public final class DialogWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textLoad;

  /**
   * Both references are kept for the binding's lifetime; the binding holds references, not copies
   * of view state, so changes made through textLoad show on screen directly.
   */
  private DialogWaitingBinding(@NonNull LinearLayout rootView, @NonNull TextView textLoad) {
    this.rootView = rootView;
    this.textLoad = textLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.text_load;
      TextView textLoad = rootView.findViewById(id);
      if (textLoad == null) {
        break missingId;
      }

      return new DialogWaitingBinding((LinearLayout) rootView, textLoad);
    }
    // Reached only through the break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
