/*
 * Holds typed references to the views of the fragment_my_personage layout so callers can reach
 * them without looking each one up. Either inflate method builds the view tree from that layout
 * and hands its root to bind, which finds every required child by id, checks that it is present,
 * and passes the whole set to the private constructor. A caller with an existing tree can call
 * bind directly instead. An instance keeps only these references and does nothing further with the
 * views.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMyPersonageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyTeacher;

  @NonNull
  public final Button btnInvitation;

  @NonNull
  public final TextView collectionNum;

  @NonNull
  public final TextView courseNum;

  @NonNull
  public final TextView downloadNum;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ShadowLayout lineCollection;

  @NonNull
  public final LinearLayout lineCoupons;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final ShadowLayout lineDownload;

  @NonNull
  public final LinearLayout lineFeedback;

  @NonNull
  public final LinearLayout lineHotLineInformation;

  @NonNull
  public final LinearLayout lineMyGroup;

  @NonNull
  public final LinearLayout lineMyOrder;

  @NonNull
  public final LinearLayout lineMyWallet;

  @NonNull
  public final LinearLayout lineSettingCenter;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserScore;

  /**
   * Only bind can create an instance, and it does so only after every lookup has succeeded, so no
   * field is ever null. Arguments are matched by position and many share a type, such as TextView
   * and LinearLayout, so swapping two in the call at the end of bind would still compile but point
   * a field at the wrong view.
   */
  private FragmentMyPersonageBinding(@NonNull LinearLayout rootView, @NonNull Button btnApplyTeacher,
      @NonNull Button btnInvitation, @NonNull TextView collectionNum, @NonNull TextView courseNum,
      @NonNull TextView downloadNum, @NonNull CircleImageView imgHead, @NonNull ImageView imgInfo,
      @NonNull ShadowLayout lineCollection, @NonNull LinearLayout lineCoupons,
      @NonNull ShadowLayout lineCourse, @NonNull ShadowLayout lineDownload,
      @NonNull LinearLayout lineFeedback, @NonNull LinearLayout lineHotLineInformation,
      @NonNull LinearLayout lineMyGroup, @NonNull LinearLayout lineMyOrder,
      @NonNull LinearLayout lineMyWallet, @NonNull LinearLayout lineSettingCenter,
      @NonNull RelativeLayout relTitle, @NonNull TextView tvSignIn, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull TextView tvUserScore) {
    this.rootView = rootView;
    this.btnApplyTeacher = btnApplyTeacher;
    this.btnInvitation = btnInvitation;
    this.collectionNum = collectionNum;
    this.courseNum = courseNum;
    this.downloadNum = downloadNum;
    this.imgHead = imgHead;
    this.imgInfo = imgInfo;
    this.lineCollection = lineCollection;
    this.lineCoupons = lineCoupons;
    this.lineCourse = lineCourse;
    this.lineDownload = lineDownload;
    this.lineFeedback = lineFeedback;
    this.lineHotLineInformation = lineHotLineInformation;
    this.lineMyGroup = lineMyGroup;
    this.lineMyOrder = lineMyOrder;
    this.lineMyWallet = lineMyWallet;
    this.lineSettingCenter = lineSettingCenter;
    this.relTitle = relTitle;
    this.tvSignIn = tvSignIn;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvUserScore = tvUserScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent from which to build the root's layout
   * parameters; use the three-argument form to supply one.
   */
  @NonNull
  public static FragmentMyPersonageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPersonageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root itself, while a real parent
    // still lets it build layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_my_personage, parent, false);
    // Attachment happens here instead, so parent must be non-null whenever attachToParent is true,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown after root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and its descendants. The checks run in a fixed order, so
   * when several views are missing the error names the earliest one: if both tv_title and
   * tv_user_name are absent, id still holds R.id.tv_title when the break fires.
   */
  @NonNull
  public static FragmentMyPersonageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id that was not found.
    int id;
    // The labeled block lets any failed check leave in one jump; only the path on which all
    // twenty-two views are found reaches the return inside it.
    missingId: {
      id = R.id.btn_apply_teacher;
      // The result is assigned to a typed local with no check of its class, so a view of another
      // type under this id throws ClassCastException rather than taking the missing-view path.
      Button btnApplyTeacher = rootView.findViewById(R.id.btn_apply_teacher);
      if (btnApplyTeacher == null) {
        break missingId;
      }

      id = R.id.btn_invitation;
      Button btnInvitation = rootView.findViewById(R.id.btn_invitation);
      if (btnInvitation == null) {
        break missingId;
      }

      id = R.id.collectionNum;
      TextView collectionNum = rootView.findViewById(R.id.collectionNum);
      if (collectionNum == null) {
        break missingId;
      }

      id = R.id.courseNum;
      TextView courseNum = rootView.findViewById(R.id.courseNum);
      if (courseNum == null) {
        break missingId;
      }

      id = R.id.download_num;
      TextView downloadNum = rootView.findViewById(R.id.download_num);
      if (downloadNum == null) {
        break missingId;
      }

      id = R.id.img_head;
      CircleImageView imgHead = rootView.findViewById(R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(R.id.img_info);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.line_collection;
      ShadowLayout lineCollection = rootView.findViewById(R.id.line_collection);
      if (lineCollection == null) {
        break missingId;
      }

      id = R.id.line_coupons;
      LinearLayout lineCoupons = rootView.findViewById(R.id.line_coupons);
      if (lineCoupons == null) {
        break missingId;
      }

      id = R.id.line_course;
      ShadowLayout lineCourse = rootView.findViewById(R.id.line_course);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.line_download;
      ShadowLayout lineDownload = rootView.findViewById(R.id.line_download);
      if (lineDownload == null) {
        break missingId;
      }

      id = R.id.line_feedback;
      LinearLayout lineFeedback = rootView.findViewById(R.id.line_feedback);
      if (lineFeedback == null) {
        break missingId;
      }

      id = R.id.line_HotLineInformation;
      LinearLayout lineHotLineInformation = rootView.findViewById(R.id.line_HotLineInformation);
      if (lineHotLineInformation == null) {
        break missingId;
      }

      id = R.id.line_myGroup;
      LinearLayout lineMyGroup = rootView.findViewById(R.id.line_myGroup);
      if (lineMyGroup == null) {
        break missingId;
      }

      id = R.id.line_my_order;
      LinearLayout lineMyOrder = rootView.findViewById(R.id.line_my_order);
      if (lineMyOrder == null) {
        break missingId;
      }

      id = R.id.line_my_wallet;
      LinearLayout lineMyWallet = rootView.findViewById(R.id.line_my_wallet);
      if (lineMyWallet == null) {
        break missingId;
      }

      id = R.id.line_setting_center;
      LinearLayout lineSettingCenter = rootView.findViewById(R.id.line_setting_center);
      if (lineSettingCenter == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = rootView.findViewById(R.id.rel_title);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = rootView.findViewById(R.id.tv_sign_in);
      if (tvSignIn == null) {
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

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentMyPersonageBinding((LinearLayout) rootView, btnApplyTeacher,
          btnInvitation, collectionNum, courseNum, downloadNum, imgHead, imgInfo, lineCollection,
          lineCoupons, lineCourse, lineDownload, lineFeedback, lineHotLineInformation, lineMyGroup,
          lineMyOrder, lineMyWallet, lineSettingCenter, relTitle, tvSignIn, tvTitle, tvUserName,
          tvUserScore);
    }
    // This line is reached only through a break, so id is always assigned. getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
