/*
 * Binds the activity_withdrawal layout: a LinearLayout root with a Button, an ImageView, an
 * EditText and three TextViews. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds the six children in a fixed order and builds the binding only when every one is
 * present. Otherwise it throws a NullPointerException naming the first id it could not find. All
 * references are final and set once through the private constructor.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id aggrement_text. The field name and the id are spelled
   * differently, and the only link between them is the lookup in bind. Renaming the id in the
   * layout therefore means changing that lookup as well.
   */
  @NonNull
  public final TextView agreementText;

  @NonNull
  public final Button btnWithdrawal;

  @NonNull
  public final ImageView chooseAgreement;

  @NonNull
  public final EditText editWithMoney;

  @NonNull
  public final TextView textWithMoney;

  @NonNull
  public final TextView textWithdrawalType;

  private ActivityWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementText, @NonNull Button btnWithdrawal,
      @NonNull ImageView chooseAgreement, @NonNull EditText editWithMoney,
      @NonNull TextView textWithMoney, @NonNull TextView textWithdrawalType) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.btnWithdrawal = btnWithdrawal;
    this.chooseAgreement = chooseAgreement;
    this.editWithMoney = editWithMoney;
    this.textWithMoney = textWithMoney;
    this.textWithdrawalType = textWithdrawalType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is attached by hand instead, so
    // bind always gets the layout root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below, and id records the current one before each search. A null
    // result breaks out with id naming that view. For example, if choose_agreement is absent, the
    // first two lookups succeed and the message names choose_agreement.
    missingId: {
      id = R.id.aggrement_text;
      TextView agreementText = rootView.findViewById(R.id.aggrement_text);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal;
      Button btnWithdrawal = rootView.findViewById(R.id.btn_withdrawal);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.choose_agreement;
      ImageView chooseAgreement = rootView.findViewById(R.id.choose_agreement);
      if (chooseAgreement == null) {
        break missingId;
      }

      id = R.id.edit_with_money;
      EditText editWithMoney = rootView.findViewById(R.id.edit_with_money);
      if (editWithMoney == null) {
        break missingId;
      }

      id = R.id.text_with_money;
      TextView textWithMoney = rootView.findViewById(R.id.text_with_money);
      if (textWithMoney == null) {
        break missingId;
      }

      id = R.id.text_withdrawal_type;
      TextView textWithdrawalType = rootView.findViewById(R.id.text_withdrawal_type);
      if (textWithdrawalType == null) {
        break missingId;
      }

      // All six views were found. The root must be a LinearLayout for the cast to succeed.
      return new ActivityWithdrawalBinding((LinearLayout) rootView, agreementText, btnWithdrawal,
          chooseAgreement, editWithMoney, textWithMoney, textWithdrawalType);
    }
    // The numeric id is turned into its resource name only on this failure path, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
