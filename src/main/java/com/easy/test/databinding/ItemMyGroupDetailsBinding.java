/*
 * Binds the item_my_group_details layout: inflate builds the layout and delegates to bind, which
 * looks up one image view, one ShadowLayout and three text views by ID and stores them in final
 * fields. The only way to get an instance is through bind, so a caller holding one can use every
 * field without null checks. getRoot returns the layout's top view, which must be a LinearLayout.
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

public final class ItemMyGroupDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final TextView scoreNum;

  @NonNull
  public final TextView tvWithdrawalTime;

  @NonNull
  public final TextView tvWithdrawalType;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemMyGroupDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgType,
      @NonNull ShadowLayout lineCourse, @NonNull TextView scoreNum,
      @NonNull TextView tvWithdrawalTime, @NonNull TextView tvWithdrawalType) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.lineCourse = lineCourse;
    this.scoreNum = scoreNum;
    this.tvWithdrawalTime = tvWithdrawalTime;
    this.tvWithdrawalType = tvWithdrawalType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container and is
    // attached nowhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_group_details, parent, false);
    // parent is dereferenced only on this branch, so attachToParent true requires a non-null
    // parent, while false accepts null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyGroupDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // img_type is checked first here, so when several views are missing only the earliest in
      // this order is named in the exception.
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

      // The cast throws ClassCastException if the passed root is not a LinearLayout, even when
      // every child lookup succeeded.
      return new ItemMyGroupDetailsBinding((LinearLayout) rootView, imgType, lineCourse, scoreNum,
          tvWithdrawalTime, tvWithdrawalType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
