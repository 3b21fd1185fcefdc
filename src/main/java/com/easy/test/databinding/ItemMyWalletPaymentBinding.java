/*
 * Gives typed access to the four child views of the item_my_wallet_payment layout plus its root. A
 * caller either inflates the layout through one of the inflate overloads or passes an existing
 * view to bind; in both cases bind performs all lookups once, before any field can be read. A
 * missing child ends the binding with a NullPointerException naming that child's ID.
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
import com.easy.test.utils.ShadowLayout;

public final class ItemMyWalletPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what a container or adapter attaches
   * to the view hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final TextView scoreNum;

  @NonNull
  public final TextView tvPaymentTime;

  @NonNull
  public final TextView tvPaymentType;

  private ItemMyWalletPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout lineCourse, @NonNull TextView scoreNum,
      @NonNull TextView tvPaymentTime, @NonNull TextView tvPaymentType) {
    this.rootView = rootView;
    this.lineCourse = lineCourse;
    this.scoreNum = scoreNum;
    this.tvPaymentTime = tvPaymentTime;
    this.tvPaymentType = tvPaymentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWalletPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWalletPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed here, so changing which IDs the layout declares requires bind
    // below to change with it.
    View root = inflater.inflate(R.layout.item_my_wallet_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWalletPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.line_course;
      ShadowLayout lineCourse = rootView.findViewById(id);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.score_num;
      TextView scoreNum = rootView.findViewById(id);
      if (scoreNum == null) {
        break missingId;
      }

      // Each assignment to a typed local narrows findViewById's generic result; a view of another
      // class under tv_payment_time would fail with ClassCastException rather than the
      // missing-view exception.
      id = R.id.tv_payment_time;
      TextView tvPaymentTime = rootView.findViewById(id);
      if (tvPaymentTime == null) {
        break missingId;
      }

      id = R.id.tv_payment_type;
      TextView tvPaymentType = rootView.findViewById(id);
      if (tvPaymentType == null) {
        break missingId;
      }

      return new ItemMyWalletPaymentBinding((LinearLayout) rootView, lineCourse, scoreNum,
          tvPaymentTime, tvPaymentType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
