/*
 * Wraps the activity_live_teacher layout: a RelativeLayout root and twenty-two required views.
 * These include two TXCloudVideoView fields, a message ListView with its EditText, several wheat
 * and camera buttons, and top, bottom and background containers. inflate builds the tree and
 * passes the root to bind. bind checks each ID in a fixed sequence and creates the binding only
 * once every lookup has returned a view. Any absent view ends the search and triggers a
 * NullPointerException carrying that view's resource name.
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

/** A view binding for layouts resolving into {@code com.easy.test.R.layout.activity_live_teacher} */
public final class ActivityLiveTeacherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnBrokenWheat;

  @NonNull
  public final Button btnBrokenWheatSound;

  @NonNull
  public final Button btnConnectWheat;

  @NonNull
  public final Button btnConnectWheatSound;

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
   * Kept as a plain View, so whatever class the layout uses under R.id.hiddenView is accepted
   * without a cast.
   */
  @NonNull
  public final View hiddenView;

  /**
   * A LinearLayout, unlike lineBottomSetting and lineTopSetting, which are bound as
   * RelativeLayout; the cast in bind must match the layout's element classes.
   */
  @NonNull
  public final LinearLayout lineBgSetting;

  @NonNull
  public final RelativeLayout lineBottomSetting;

  @NonNull
  public final RelativeLayout lineTopSetting;

  @NonNull
  public final ListView listViewMessage;

  @NonNull
  public final RelativeLayout relaBottomMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * A TXCloudVideoView; bind throws ClassCastException if R.id.view_big resolves to a different
   * class.
   */
  @NonNull
  public final TXCloudVideoView viewBig;

  /**
   * Plain View, so R.id.view_change can be any widget class.
   */
  @NonNull
  public final View viewChange;

  @NonNull
  public final RelativeLayout viewChat;

  /**
   * Same class requirement as viewBig, for R.id.view_small.
   */
  @NonNull
  public final TXCloudVideoView viewSmall;

  /**
   * Plain View; the lookup for R.id.viewXian has no cast to fail.
   */
  @NonNull
  public final View viewXian;

  /**
   * Private; only bind constructs instances, after every view has passed its null check, passing
   * them in this parameter order.
   */
  private ActivityLiveTeacherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnBrokenWheat, @NonNull Button btnBrokenWheatSound,
      @NonNull Button btnConnectWheat, @NonNull Button btnConnectWheatSound,
      @NonNull Button btnFullScreen, @NonNull Button btnSend, @NonNull Button btnSwitchCamera,
      @NonNull EditText editMsg, @NonNull FrameLayout frameView, @NonNull View hiddenView,
      @NonNull LinearLayout lineBgSetting, @NonNull RelativeLayout lineBottomSetting,
      @NonNull RelativeLayout lineTopSetting, @NonNull ListView listViewMessage,
      @NonNull RelativeLayout relaBottomMsg, @NonNull TextView tvTitle,
      @NonNull TXCloudVideoView viewBig, @NonNull View viewChange, @NonNull RelativeLayout viewChat,
      @NonNull TXCloudVideoView viewSmall, @NonNull View viewXian) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBrokenWheat = btnBrokenWheat;
    this.btnBrokenWheatSound = btnBrokenWheatSound;
    this.btnConnectWheat = btnConnectWheat;
    this.btnConnectWheatSound = btnConnectWheatSound;
    this.btnFullScreen = btnFullScreen;
    this.btnSend = btnSend;
    this.btnSwitchCamera = btnSwitchCamera;
    this.editMsg = editMsg;
    this.frameView = frameView;
    this.hiddenView = hiddenView;
    this.lineBgSetting = lineBgSetting;
    this.lineBottomSetting = lineBottomSetting;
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
   * Shorthand for inflating without a parent, so nothing is attached and the root gets no
   * container layout params.
   */
  @NonNull
  public static ActivityLiveTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so that attachment stays under attachToParent below. A
    // true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_live_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path below. Lookups run in
    // declaration order, so only the first absent view is reported.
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

      id = R.id.btnConnectWheat;
      Button btnConnectWheat = (Button) rootView.findViewById(id);
      if (btnConnectWheat == null) {
        break missingId;
      }

      id = R.id.btnConnectWheatSound;
      Button btnConnectWheatSound = (Button) rootView.findViewById(id);
      if (btnConnectWheatSound == null) {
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
      // No cast here: hiddenView can only fail by being null.
      View hiddenView = rootView.findViewById(id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.lineBgSetting;
      LinearLayout lineBgSetting = (LinearLayout) rootView.findViewById(id);
      if (lineBgSetting == null) {
        break missingId;
      }

      id = R.id.lineBottomSetting;
      // Bound as a RelativeLayout; a different element class under R.id.lineBottomSetting makes
      // this cast throw ClassCastException before any null check.
      RelativeLayout lineBottomSetting = (RelativeLayout) rootView.findViewById(id);
      if (lineBottomSetting == null) {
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
      // A wrong class under R.id.view_big surfaces here as ClassCastException, not as the
      // missing-view NullPointerException.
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

      // Runs only after all twenty-two lookups succeed. The root cast assumes the layout's top
      // element is a RelativeLayout.
      return new ActivityLiveTeacherBinding((RelativeLayout) rootView, btnBack, btnBrokenWheat,
          btnBrokenWheatSound, btnConnectWheat, btnConnectWheatSound, btnFullScreen, btnSend,
          btnSwitchCamera, editMsg, frameView, hiddenView, lineBgSetting, lineBottomSetting,
          lineTopSetting, listViewMessage, relaBottomMsg, tvTitle, viewBig, viewChange, viewChat,
          viewSmall, viewXian);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into a
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
