/*
 * Wraps the view_teacher_code_dialog layout, a RelativeLayout root holding a button, an image view
 * and a title text. inflate creates the tree and passes it to bind. bind resolves each child by
 * ID, so a returned binding has non-null references for all three. When an ID is absent, bind
 * throws a NullPointerException that names the resource.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ViewTeacherCodeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView txtTitle;

  private ViewTeacherCodeDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGo,
      @NonNull ImageView imgQrCode, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.imgQrCode = imgQrCode;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeacherCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeacherCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The explicit addView below then does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_teacher_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeacherCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // IDs are tried in the order btnGo, imgQrCode, txt_title. On the first null, control leaves
    // the block with id pointing at that entry; for example, a missing imgQrCode gives the message
    // ending id/imgQrCode.
    missingId: {
      id = R.id.btnGo;
      Button btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ViewTeacherCodeDialogBinding((RelativeLayout) rootView, btnGo, imgQrCode,
          txtTitle);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
