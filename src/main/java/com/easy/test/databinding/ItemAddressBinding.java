/*
 * Binds the item_address layout, whose root is a SwipeMenuLayout from the swipemenulib library, to
 * seven typed child references: two buttons, a LinearLayout, three text views and a plain View.
 * The instance cannot change once built. bind is the single place that resolves children, and both
 * inflate overloads funnel into it. getRoot returns the SwipeMenuLayout type itself, so callers
 * can reach its API without a cast.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemAddressBinding implements ViewBinding {
  /**
   * Held as SwipeMenuLayout, and bind casts the root to that type, so a layout whose root is any
   * other class cannot produce an instance.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final LinearLayout lineAddress;

  @NonNull
  public final Button textEdit;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Typed as plain View, so a view of any class with the view_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemAddressBinding(@NonNull SwipeMenuLayout rootView, @NonNull Button btnDel,
      @NonNull LinearLayout lineAddress, @NonNull Button textEdit, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressName, @NonNull TextView tvPhone, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.lineAddress = lineAddress;
    this.textEdit = textEdit;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvPhone = tvPhone;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false, then addView attaches by hand, so bind
    // receives the inflated root itself. Passing true to the inflater would make it return the
    // parent instead.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The lookups run in field order, which decides the reported ID when several views are absent.
    // For example, if both tv_phone and view_line are missing, only tv_phone is named.
    missingId: {
      Button btnDel = rootView.findViewById(R.id.btn_del);
      if (btnDel == null) {
        id = R.id.btn_del;
        break missingId;
      }
      LinearLayout lineAddress = rootView.findViewById(R.id.line_address);
      if (lineAddress == null) {
        id = R.id.line_address;
        break missingId;
      }
      Button textEdit = rootView.findViewById(R.id.text_edit);
      if (textEdit == null) {
        id = R.id.text_edit;
        break missingId;
      }
      TextView tvAddress = rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        id = R.id.tv_address;
        break missingId;
      }
      TextView tvAddressName = rootView.findViewById(R.id.tv_address_name);
      if (tvAddressName == null) {
        id = R.id.tv_address_name;
        break missingId;
      }
      TextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        id = R.id.tv_phone;
        break missingId;
      }
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }
      return new ItemAddressBinding((SwipeMenuLayout) rootView, btnDel, lineAddress, textEdit,
          tvAddress, tvAddressName, tvPhone, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate see this NullPointerException too, since both overloads end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
