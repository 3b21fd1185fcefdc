/*
 * Binds the view_teacher_code_dialog2 layout: a LinearLayout root with a close button, an image
 * view and a title. Instances come only from bind, which is reached directly or through inflate
 * after inflating the layout. bind checks the three children in turn and throws with the resource
 * name of the first one it cannot find.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ViewTeacherCodeDialog2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Looked up from coupon_image.
   */
  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final TextView txtTitle;

  private ViewTeacherCodeDialog2Binding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView couponImage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.couponImage = couponImage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeacherCodeDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeacherCodeDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, so the root is added to parent at most once. A
    // null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.view_teacher_code_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeacherCodeDialog2Binding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btnClose, coupon_image, txt_title. A null from any of them skips the
    // remaining lookups and jumps to the throw below with id set to that view's ID.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.coupon_image;
      ImageView couponImage = rootView.findViewById(id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      // findViewById searches the root and its descendants and returns the first match. If
      // txt_title occurs twice, only the first one found is bound.
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewTeacherCodeDialog2Binding((LinearLayout) rootView, btnClose, couponImage,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
