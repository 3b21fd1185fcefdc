/*
 * Binds the dialog_wheat layout, whose LinearLayout root holds a close Button and a ListView named
 * student_list. inflate builds and optionally attaches the tree, then bind checks btn_close and
 * student_list in that order and builds the binding from the root and both views. A missing view
 * stops bind with a NullPointerException that carries the resource name of the first ID not found.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class DialogWheatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ListView studentList;

  private DialogWheatBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull ListView studentList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.studentList = studentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot returns the same root instance on every call, the one that was cast in bind.
    return rootView;
  }

  @NonNull
  public static DialogWheatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wheat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheatBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.student_list;
      // findViewById is not limited to direct children, so the list may sit anywhere below the
      // root as long as this ID resolves to a ListView.
      ListView studentList = rootView.findViewById(id);
      if (studentList == null) {
        break missingId;
      }

      return new DialogWheatBinding((LinearLayout) rootView, btnClose, studentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
