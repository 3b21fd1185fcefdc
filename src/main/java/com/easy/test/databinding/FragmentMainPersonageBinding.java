/*
 * Wraps the personage screen layout and exposes nineteen of its views as typed final fields:
 * buttons, rows, text fields and a circular head image from the hdodenhof CircleImageView library.
 * inflate builds the tree from R.layout.fragment_main_personage and passes it to bind, which can
 * also take a tree built elsewhere. bind looks up every id in a fixed order and constructs the
 * object only after all of them are found, so no field is ever null. The first failed lookup
 * aborts binding with a NullPointerException that names that id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMainPersonageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, so the view under R.id.btn_apply_teacher must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout btnApplyTeacher;

  @NonNull
  public final Button btnInvitation;

  /**
   * The layout must declare a CircleImageView, or a subclass of it, under R.id.img_head for bind's
   * assignment to succeed.
   */
  @NonNull
  public final CircleImageView imgHead;

  /**
   * Held as a Button, so the view under R.id.imgHeadArr must be a Button or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button imgHeadArr;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final LinearLayout lineCollection;

  @NonNull
  public final Button lineCoupons;

  @NonNull
  public final LinearLayout lineCourse;

  @NonNull
  public final Button lineFeedback;

  @NonNull
  public final Button lineHotLineInformation;

  @NonNull
  public final Button lineMyGroup;

  @NonNull
  public final Button lineMyOrder;

  @NonNull
  public final Button lineMyWallet;

  @NonNull
  public final Button lineSettingCenter;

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
   * The constructor is private, so instances come only from bind after every view has been found.
   * The argument order must match the call in bind, because many parameters share a type and a
   * swap would still compile.
   */
  private FragmentMainPersonageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnApplyTeacher, @NonNull Button btnInvitation,
      @NonNull CircleImageView imgHead, @NonNull Button imgHeadArr, @NonNull ImageView imgInfo,
      @NonNull LinearLayout lineCollection, @NonNull Button lineCoupons,
      @NonNull LinearLayout lineCourse, @NonNull Button lineFeedback,
      @NonNull Button lineHotLineInformation, @NonNull Button lineMyGroup,
      @NonNull Button lineMyOrder, @NonNull Button lineMyWallet, @NonNull Button lineSettingCenter,
      @NonNull RelativeLayout relTitle, @NonNull TextView tvSignIn, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull TextView tvUserScore) {
    this.rootView = rootView;
    this.btnApplyTeacher = btnApplyTeacher;
    this.btnInvitation = btnInvitation;
    this.imgHead = imgHead;
    this.imgHeadArr = imgHeadArr;
    this.imgInfo = imgInfo;
    this.lineCollection = lineCollection;
    this.lineCoupons = lineCoupons;
    this.lineCourse = lineCourse;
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

  @NonNull
  public static FragmentMainPersonageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPersonageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching, if requested, is done by the addView
    // below. That call throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_main_personage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPersonageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // findViewById searches rootView and all its descendants, so these views can sit at any depth,
    // not only as direct children.
    missingId: {
      id = R.id.btn_apply_teacher;
      LinearLayout btnApplyTeacher = rootView.findViewById(id);
      if (btnApplyTeacher == null) {
        break missingId;
      }

      id = R.id.btn_invitation;
      Button btnInvitation = rootView.findViewById(id);
      if (btnInvitation == null) {
        break missingId;
      }

      id = R.id.img_head;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgHeadArr;
      Button imgHeadArr = rootView.findViewById(id);
      if (imgHeadArr == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.line_collection;
      LinearLayout lineCollection = rootView.findViewById(id);
      if (lineCollection == null) {
        break missingId;
      }

      id = R.id.line_coupons;
      Button lineCoupons = rootView.findViewById(id);
      if (lineCoupons == null) {
        break missingId;
      }

      id = R.id.line_course;
      LinearLayout lineCourse = rootView.findViewById(id);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.line_feedback;
      Button lineFeedback = rootView.findViewById(id);
      if (lineFeedback == null) {
        break missingId;
      }

      id = R.id.line_hot_line_information;
      Button lineHotLineInformation = rootView.findViewById(id);
      if (lineHotLineInformation == null) {
        break missingId;
      }

      id = R.id.line_my_group;
      Button lineMyGroup = rootView.findViewById(id);
      if (lineMyGroup == null) {
        break missingId;
      }

      id = R.id.line_my_order;
      Button lineMyOrder = rootView.findViewById(id);
      if (lineMyOrder == null) {
        break missingId;
      }

      id = R.id.line_my_wallet;
      Button lineMyWallet = rootView.findViewById(id);
      if (lineMyWallet == null) {
        break missingId;
      }

      id = R.id.line_setting_center;
      Button lineSettingCenter = rootView.findViewById(id);
      if (lineSettingCenter == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = rootView.findViewById(id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = rootView.findViewById(id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_score;
      TextView tvUserScore = rootView.findViewById(id);
      if (tvUserScore == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentMainPersonageBinding((LinearLayout) rootView, btnApplyTeacher,
          btnInvitation, imgHead, imgHeadArr, imgInfo, lineCollection, lineCoupons, lineCourse,
          lineFeedback, lineHotLineInformation, lineMyGroup, lineMyOrder, lineMyWallet,
          lineSettingCenter, relTitle, tvSignIn, tvTitle, tvUserName, tvUserScore);
    }
    // Example: if every view up to rel_title is found but tv_sign_in is missing, id is
    // R.id.tv_sign_in and the message carries its resource name. The ids after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
