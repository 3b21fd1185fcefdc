/*
 * Gives typed access to the thirteen required views of the fragment_my_teacher layout. The two
 * inflate methods create the tree from that layout and pass its root to bind, which can also be
 * called on a tree that already exists. bind checks every view by id before calling the private
 * constructor, so an instance exists only with all references set, and it holds nothing but those
 * references.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMyTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyLive;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ShadowLayout lineHistoryLive;

  @NonNull
  public final ShadowLayout lineTeacherClass;

  @NonNull
  public final TextView teacherClass;

  @NonNull
  public final TextView teacherMoney;

  @NonNull
  public final LinearLayout teacherWallet;

  @NonNull
  public final TextView textHistoryLive;

  @NonNull
  public final TextView textTeacherClass;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserScore;

  @NonNull
  public final TextView updatePassword;

  /**
   * Only bind calls this, after all thirteen lookups succeed. Arguments are matched by position
   * and nine of them are TextView, so reordering them here or in the call would still compile yet
   * bind fields to the wrong views.
   */
  private FragmentMyTeacherBinding(@NonNull LinearLayout rootView, @NonNull TextView historyLive,
      @NonNull CircleImageView imgHead, @NonNull ShadowLayout lineHistoryLive,
      @NonNull ShadowLayout lineTeacherClass, @NonNull TextView teacherClass,
      @NonNull TextView teacherMoney, @NonNull LinearLayout teacherWallet,
      @NonNull TextView textHistoryLive, @NonNull TextView textTeacherClass,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull TextView tvUserScore,
      @NonNull TextView updatePassword) {
    this.rootView = rootView;
    this.historyLive = historyLive;
    this.imgHead = imgHead;
    this.lineHistoryLive = lineHistoryLive;
    this.lineTeacherClass = lineTeacherClass;
    this.teacherClass = teacherClass;
    this.teacherMoney = teacherMoney;
    this.teacherWallet = teacherWallet;
    this.textHistoryLive = textHistoryLive;
    this.textTeacherClass = textTeacherClass;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvUserScore = tvUserScore;
    this.updatePassword = updatePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent from which to build the root's layout
   * parameters.
   */
  @NonNull
  public static FragmentMyTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; attachment, when requested, happens in the
    // next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants. The order of the checks decides which id
   * the error reports when more than one view is missing.
   */
  @NonNull
  public static FragmentMyTeacherBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.history_live;
      TextView historyLive = rootView.findViewById(R.id.history_live);
      if (historyLive == null) {
        break missingId;
      }

      // FragmentMyPersonageBinding also looks up img_head, tv_title, tv_user_name and
      // tv_user_score. The search is limited to rootView, so only views of this tree are picked
      // up.
      id = R.id.img_head;
      CircleImageView imgHead = rootView.findViewById(R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.line_history_live;
      ShadowLayout lineHistoryLive = rootView.findViewById(R.id.line_history_live);
      if (lineHistoryLive == null) {
        break missingId;
      }

      id = R.id.line_teacher_class;
      ShadowLayout lineTeacherClass = rootView.findViewById(R.id.line_teacher_class);
      if (lineTeacherClass == null) {
        break missingId;
      }

      id = R.id.teacher_class;
      TextView teacherClass = rootView.findViewById(R.id.teacher_class);
      if (teacherClass == null) {
        break missingId;
      }

      id = R.id.teacher_money;
      TextView teacherMoney = rootView.findViewById(R.id.teacher_money);
      if (teacherMoney == null) {
        break missingId;
      }

      id = R.id.teacher_wallet;
      LinearLayout teacherWallet = rootView.findViewById(R.id.teacher_wallet);
      if (teacherWallet == null) {
        break missingId;
      }

      id = R.id.text_history_live;
      TextView textHistoryLive = rootView.findViewById(R.id.text_history_live);
      if (textHistoryLive == null) {
        break missingId;
      }

      id = R.id.text_teacher_class;
      TextView textTeacherClass = rootView.findViewById(R.id.text_teacher_class);
      if (textTeacherClass == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_score;
      TextView tvUserScore = rootView.findViewById(R.id.tv_user_score);
      if (tvUserScore == null) {
        break missingId;
      }

      id = R.id.update_password;
      TextView updatePassword = rootView.findViewById(R.id.update_password);
      if (updatePassword == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all children were found; a root of
      // another type throws ClassCastException at this point.
      return new FragmentMyTeacherBinding((LinearLayout) rootView, historyLive, imgHead,
          lineHistoryLive, lineTeacherClass, teacherClass, teacherMoney, teacherWallet,
          textHistoryLive, textTeacherClass, tvTitle, tvUserName, tvUserScore, updatePassword);
    }
    // id holds the value assigned just before the failed check, for example R.id.teacher_wallet if
    // that is the first lookup to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
