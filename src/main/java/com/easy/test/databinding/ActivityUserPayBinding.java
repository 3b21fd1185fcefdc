/*
 * Holds typed references to the views of the activity_user_pay layout: a LinearLayout root with
 * one Button, six EditText fields and two ImageViews. Both inflate overloads inflate the layout
 * and then hand its root to bind. bind looks up every child by id and either builds the binding or
 * throws, naming the first view it could not find. The constructor is private, so inflate and bind
 * are the only ways to get an instance, and each one has all nine views set.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityUserPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editAliName;

  @NonNull
  public final EditText editBankAddress;

  @NonNull
  public final EditText editBankName;

  @NonNull
  public final EditText editBankNum;

  @NonNull
  public final EditText editRealName;

  @NonNull
  public final EditText editWXName;

  @NonNull
  public final ImageView imgAliPay;

  @NonNull
  public final ImageView imgWxPay;

  private ActivityUserPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText editAliName, @NonNull EditText editBankAddress,
      @NonNull EditText editBankName, @NonNull EditText editBankNum, @NonNull EditText editRealName,
      @NonNull EditText editWXName, @NonNull ImageView imgAliPay, @NonNull ImageView imgWxPay) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editAliName = editAliName;
    this.editBankAddress = editBankAddress;
    this.editBankName = editBankName;
    this.editBankNum = editBankNum;
    this.editRealName = editRealName;
    this.editWXName = editWXName;
    this.imgAliPay = imgAliPay;
    this.imgWxPay = imgWxPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters are not resolved against any
    // container, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. bind needs that root to search its children and to cast it. A non-null parent
    // still lets the root get layout parameters suited to that container.
    View root = inflater.inflate(R.layout.activity_user_pay, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in this order, and each sets id before it searches. When a search returns
    // null, the break leaves id naming the view that failed, and the code after the block reports
    // it. For example, if edit_bankName is absent, the first three lookups succeed, id holds
    // R.id.edit_bankName, and the exception names that resource.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_aliName;
      EditText editAliName = rootView.findViewById(R.id.edit_aliName);
      if (editAliName == null) {
        break missingId;
      }

      id = R.id.edit_bankAddress;
      EditText editBankAddress = rootView.findViewById(R.id.edit_bankAddress);
      if (editBankAddress == null) {
        break missingId;
      }

      id = R.id.edit_bankName;
      EditText editBankName = rootView.findViewById(R.id.edit_bankName);
      if (editBankName == null) {
        break missingId;
      }

      id = R.id.edit_bankNum;
      EditText editBankNum = rootView.findViewById(R.id.edit_bankNum);
      if (editBankNum == null) {
        break missingId;
      }

      id = R.id.edit_realName;
      EditText editRealName = rootView.findViewById(R.id.edit_realName);
      if (editRealName == null) {
        break missingId;
      }

      id = R.id.edit_wx_name;
      EditText editWXName = rootView.findViewById(R.id.edit_wx_name);
      if (editWXName == null) {
        break missingId;
      }

      id = R.id.img_aliPay;
      ImageView imgAliPay = rootView.findViewById(R.id.img_aliPay);
      if (imgAliPay == null) {
        break missingId;
      }

      id = R.id.img_wxPay;
      ImageView imgWxPay = rootView.findViewById(R.id.img_wxPay);
      if (imgWxPay == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityUserPayBinding((LinearLayout) rootView, btnSubmit, editAliName,
          editBankAddress, editBankName, editBankNum, editRealName, editWXName, imgAliPay,
          imgWxPay);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. No
    // partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
