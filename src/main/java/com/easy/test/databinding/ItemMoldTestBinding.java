/*
 * Binds the item_mold_test layout. It exposes three buttons and four text views found under a
 * LinearLayout root. inflate creates the tree and hands the root to bind. bind resolves the seven
 * children in declared order and throws a NullPointerException naming the first missing id. The
 * binding holds only final view references, one set per inflated tree.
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

public final class ItemMoldTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoinTest;

  @NonNull
  public final Button btnState;

  @NonNull
  public final Button btnWaitExam;

  @NonNull
  public final TextView scoreNum;

  @NonNull
  public final TextView tvMoldName;

  @NonNull
  public final TextView tvMoldPersonNum;

  @NonNull
  public final TextView tvMoldTime;

  private ItemMoldTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoinTest,
      @NonNull Button btnState, @NonNull Button btnWaitExam, @NonNull TextView scoreNum,
      @NonNull TextView tvMoldName, @NonNull TextView tvMoldPersonNum,
      @NonNull TextView tvMoldTime) {
    this.rootView = rootView;
    this.btnJoinTest = btnJoinTest;
    this.btnState = btnState;
    this.btnWaitExam = btnWaitExam;
    this.scoreNum = scoreNum;
    this.tvMoldName = tvMoldName;
    this.tvMoldPersonNum = tvMoldPersonNum;
    this.tvMoldTime = tvMoldTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoldTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoldTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while parent still sets layout params. Attaching is
    // done explicitly, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mold_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoldTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // With seven sequential lookups, an absent btn_wait_exam ends the search after two
      // successes. The exception then names btn_wait_exam, and score_num and the remaining ids are
      // never looked up.
      Button btnJoinTest = rootView.findViewById(R.id.btn_join_test);
      if (btnJoinTest == null) {
        id = R.id.btn_join_test;
        break missingId;
      }
      Button btnState = rootView.findViewById(R.id.btn_state);
      if (btnState == null) {
        id = R.id.btn_state;
        break missingId;
      }
      Button btnWaitExam = rootView.findViewById(R.id.btn_wait_exam);
      if (btnWaitExam == null) {
        id = R.id.btn_wait_exam;
        break missingId;
      }
      // This field keeps the id's name without a tv prefix, as score_num becomes scoreNum. The
      // view must be a TextView, or the assignment throws ClassCastException.
      TextView scoreNum = rootView.findViewById(R.id.score_num);
      if (scoreNum == null) {
        id = R.id.score_num;
        break missingId;
      }
      TextView tvMoldName = rootView.findViewById(R.id.tv_mold_name);
      if (tvMoldName == null) {
        id = R.id.tv_mold_name;
        break missingId;
      }
      TextView tvMoldPersonNum = rootView.findViewById(R.id.tv_mold_person_num);
      if (tvMoldPersonNum == null) {
        id = R.id.tv_mold_person_num;
        break missingId;
      }
      TextView tvMoldTime = rootView.findViewById(R.id.tv_mold_time);
      if (tvMoldTime == null) {
        id = R.id.tv_mold_time;
        break missingId;
      }

      return new ItemMoldTestBinding((LinearLayout) rootView, btnJoinTest, btnState, btnWaitExam,
          scoreNum, tvMoldName, tvMoldPersonNum, tvMoldTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
