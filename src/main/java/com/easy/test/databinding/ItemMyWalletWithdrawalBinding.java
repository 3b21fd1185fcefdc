/*
 * Resolves and holds the views of the item_my_wallet_withdrawal layout: one image view, one
 * ShadowLayout and four text views, under a LinearLayout root. inflate creates the view tree and
 * hands it to bind; bind finds each child by ID in a fixed order, stops at the first absent one,
 * and otherwise builds the binding through the private constructor. The fields never change after
 * construction, so one instance stays tied to one view tree.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

public final class ItemMyWalletWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final TextView scoreNum;

  @NonNull
  public final TextView tvWithdrawalState;

  @NonNull
  public final TextView tvWithdrawalTime;

  @NonNull
  public final TextView tvWithdrawalType;

  /**
   * Argument order must match the field order; since four parameters share the TextView type,
   * swapping two of them would still compile but bind the wrong views.
   */
  private ItemMyWalletWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgType,
      @NonNull ShadowLayout lineCourse, @NonNull TextView scoreNum,
      @NonNull TextView tvWithdrawalState, @NonNull TextView tvWithdrawalTime,
      @NonNull TextView tvWithdrawalType) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.lineCourse = lineCourse;
    this.scoreNum = scoreNum;
    this.tvWithdrawalState = tvWithdrawalState;
    this.tvWithdrawalTime = tvWithdrawalTime;
    this.tvWithdrawalType = tvWithdrawalType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWalletWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWalletWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take that container's layout
    // parameters, then the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.item_my_wallet_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWalletWithdrawalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example of the order: with tv_withdrawal_state absent, img_type, line_course and score_num
    // are found, the block exits with id equal to R.id.tv_withdrawal_state, and the two remaining
    // lookups are skipped.
    missingId: {
      id = R.id.img_type;
      ImageView imgType = rootView.findViewById(id);
      if (imgType == null) {
        break missingId;
      }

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

      id = R.id.tv_withdrawal_state;
      TextView tvWithdrawalState = rootView.findViewById(id);
      if (tvWithdrawalState == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_time;
      TextView tvWithdrawalTime = rootView.findViewById(id);
      if (tvWithdrawalTime == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_type;
      TextView tvWithdrawalType = rootView.findViewById(id);
      if (tvWithdrawalType == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, which is why the constructor's non-null
      // annotations hold.
      return new ItemMyWalletWithdrawalBinding((LinearLayout) rootView, imgType, lineCourse,
          scoreNum, tvWithdrawalState, tvWithdrawalTime, tvWithdrawalType);
    }
    // Runs only after a break, so id always holds the one ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
