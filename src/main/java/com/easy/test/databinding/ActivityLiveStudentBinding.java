/*
 * Wraps the activity_live_student layout: a RelativeLayout root plus twenty required views. These
 * include two TXCloudVideoView fields, a message ListView with its EditText, several buttons and
 * layout containers. inflate creates the view tree and hands its root to bind. bind looks each ID
 * up in a fixed order and builds the binding only after every lookup succeeds. The first absent
 * view stops the search and is reported by resource name in a NullPointerException, so a binding
 * that exists never has a null field.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** A view binding for layouts resolving into {@code com.easy.test.R.layout.activity_live_student} */
public final class ActivityLiveStudentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnBrokenWheat;

  @NonNull
  public final Button btnBrokenWheatSound;

  @NonNull
  public final Button btnFullScreen;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSwitchCamera;

  @NonNull
  public final EditText editMsg;

  @NonNull
  public final FrameLayout frameView;

  /**
   * Typed as plain View, so any widget class under this ID is accepted and bind performs no cast
   * for it.
   */
  @NonNull
  public final View hiddenView;

  @NonNull
  public final LinearLayout lineBgSetting;

  /**
   * Looked up under R.id.line_setting; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final LinearLayout lineSetting;

  @NonNull
  public final RelativeLayout lineTopSetting;

  @NonNull
  public final ListView listViewMessage;

  @NonNull
  public final RelativeLayout relaBottomMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as TXCloudVideoView, so the element under R.id.view_big must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TXCloudVideoView viewBig;

  /**
   * Plain View like hiddenView, so the layout may use any view class for R.id.view_change.
   */
  @NonNull
  public final View viewChange;

  @NonNull
  public final RelativeLayout viewChat;

  /**
   * Same type rule as viewBig, applied to R.id.view_small.
   */
  @NonNull
  public final TXCloudVideoView viewSmall;

  /**
   * Plain View, so the lookup for R.id.viewXian never needs a cast.
   */
  @NonNull
  public final View viewXian;

  /**
   * Private; bind is the only caller, and it passes the views in the same order as these
   * parameters.
   */
  private ActivityLiveStudentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnBrokenWheat, @NonNull Button btnBrokenWheatSound,
      @NonNull Button btnFullScreen, @NonNull Button btnSend, @NonNull Button btnSwitchCamera,
      @NonNull EditText editMsg, @NonNull FrameLayout frameView, @NonNull View hiddenView,
      @NonNull LinearLayout lineBgSetting, @NonNull LinearLayout lineSetting,
      @NonNull RelativeLayout lineTopSetting, @NonNull ListView listViewMessage,
      @NonNull RelativeLayout relaBottomMsg, @NonNull TextView tvTitle,
      @NonNull TXCloudVideoView viewBig, @NonNull View viewChange, @NonNull RelativeLayout viewChat,
      @NonNull TXCloudVideoView viewSmall, @NonNull View viewXian) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBrokenWheat = btnBrokenWheat;
    this.btnBrokenWheatSound = btnBrokenWheatSound;
    this.btnFullScreen = btnFullScreen;
    this.btnSend = btnSend;
    this.btnSwitchCamera = btnSwitchCamera;
    this.editMsg = editMsg;
    this.frameView = frameView;
    this.hiddenView = hiddenView;
    this.lineBgSetting = lineBgSetting;
    this.lineSetting = lineSetting;
    this.lineTopSetting = lineTopSetting;
    this.listViewMessage = listViewMessage;
    this.relaBottomMsg = relaBottomMsg;
    this.tvTitle = tvTitle;
    this.viewBig = viewBig;
    this.viewChange = viewChange;
    this.viewChat = viewChat;
    this.viewSmall = viewSmall;
    this.viewXian = viewXian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ActivityLiveStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by hand
    // afterwards, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.activity_live_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveStudentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run from btnBack down to viewXian. If several views are absent, only the first in
    // this order is reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBrokenWheat;
      Button btnBrokenWheat = (Button) rootView.findViewById(id);
      if (btnBrokenWheat == null) {
        break missingId;
      }

      id = R.id.btnBrokenWheatSound;
      Button btnBrokenWheatSound = (Button) rootView.findViewById(id);
      if (btnBrokenWheatSound == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      Button btnFullScreen = (Button) rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = (Button) rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      Button btnSwitchCamera = (Button) rootView.findViewById(id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.editMsg;
      EditText editMsg = (EditText) rootView.findViewById(id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = (FrameLayout) rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      // No cast for hiddenView: a null result is the only way this lookup can fail.
      View hiddenView = rootView.findViewById(id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.lineBgSetting;
      LinearLayout lineBgSetting = (LinearLayout) rootView.findViewById(id);
      if (lineBgSetting == null) {
        break missingId;
      }

      id = R.id.line_setting;
      LinearLayout lineSetting = (LinearLayout) rootView.findViewById(id);
      if (lineSetting == null) {
        break missingId;
      }

      id = R.id.lineTopSetting;
      RelativeLayout lineTopSetting = (RelativeLayout) rootView.findViewById(id);
      if (lineTopSetting == null) {
        break missingId;
      }

      id = R.id.listViewMessage;
      ListView listViewMessage = (ListView) rootView.findViewById(id);
      if (listViewMessage == null) {
        break missingId;
      }

      id = R.id.relaBottomMsg;
      RelativeLayout relaBottomMsg = (RelativeLayout) rootView.findViewById(id);
      if (relaBottomMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_big;
      // If the view under R.id.view_big is not a TXCloudVideoView, a ClassCastException is thrown
      // here rather than the missing-view error.
      TXCloudVideoView viewBig = (TXCloudVideoView) rootView.findViewById(id);
      if (viewBig == null) {
        break missingId;
      }

      id = R.id.view_change;
      View viewChange = rootView.findViewById(id);
      if (viewChange == null) {
        break missingId;
      }

      id = R.id.view_chat;
      RelativeLayout viewChat = (RelativeLayout) rootView.findViewById(id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.view_small;
      TXCloudVideoView viewSmall = (TXCloudVideoView) rootView.findViewById(id);
      if (viewSmall == null) {
        break missingId;
      }

      id = R.id.viewXian;
      View viewXian = rootView.findViewById(id);
      if (viewXian == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The casts to RelativeLayout assume
      // the layout's root element is a RelativeLayout.
      return new ActivityLiveStudentBinding((RelativeLayout) rootView, btnBack, btnBrokenWheat,
          btnBrokenWheatSound, btnFullScreen, btnSend, btnSwitchCamera, editMsg, frameView,
          hiddenView, lineBgSetting, lineSetting, lineTopSetting, listViewMessage, relaBottomMsg,
          tvTitle, viewBig, viewChange, viewChat, viewSmall, viewXian);
    }
    // id holds the ID of the lookup that broke out of the block. getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
