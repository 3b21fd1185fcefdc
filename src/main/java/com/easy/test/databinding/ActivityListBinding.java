/*
 * Wraps the activity_list layout, a LinearLayout root holding one required ListView exposed as
 * listViewChat. inflate builds the tree and passes its root to bind. bind fails with
 * NullPointerException naming the ID if the list is absent, so a returned binding never has a null
 * field.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

/** A view binding for layouts resolving into {@code com.easy.test.R.layout.activity_list} */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewChat;

  private ActivityListBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewChat) {
    this.rootView = rootView;
    this.listViewChat = listViewChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; a true attachToParent with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    int id = R.id.listViewChat;
    // findViewById searches the root and all its descendants, so the list may sit at any depth
    // under the root.
    ListView listViewChat = (ListView) rootView.findViewById(id);
    if (listViewChat == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of any class other than LinearLayout makes this cast throw ClassCastException.
    return new ActivityListBinding((LinearLayout) rootView, listViewChat);
  }
}
