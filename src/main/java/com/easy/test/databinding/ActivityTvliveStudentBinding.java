/*
 * Holds typed references to the fifteen required views of the activity_tvlive_student layout,
 * among them a video view, a message list, a message edit text and several control rows. inflate
 * builds the layout and passes the root to bind. bind resolves each id in a fixed order and, at
 * the first absent one, stops and throws a NullPointerException naming it. The private constructor
 * receives only views that bind has found, so every field is non-null. The root must be a
 * RelativeLayout for the final cast to succeed.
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

public final class ActivityTvliveStudentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, not Button, matching how bind looks up btn_back.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnFullScreen;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editMsg;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final LinearLayout lineBgSetting;

  @NonNull
  public final RelativeLayout lineBottomSetting;

  @NonNull
  public final RelativeLayout lineTopSetting;

  @NonNull
  public final ListView listViewMessage;

  @NonNull
  public final ImageView liveplayerBtnPlay;

  /**
   * A video view type from the imported streaming library; it is looked up like any other view and
   * must exist in the layout.
   */
  @NonNull
  public final TXCloudVideoView liveplayerVideoView;

  @NonNull
  public final RelativeLayout relaBottomMsg;

  @NonNull
  public final RelativeLayout relativeChat;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so bind accepts any view type carrying the viewXian id.
   */
  @NonNull
  public final View viewXian;

  private ActivityTvliveStudentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnFullScreen, @NonNull Button btnSend,
      @NonNull EditText editMsg, @NonNull FrameLayout frameView,
      @NonNull LinearLayout lineBgSetting, @NonNull RelativeLayout lineBottomSetting,
      @NonNull RelativeLayout lineTopSetting, @NonNull ListView listViewMessage,
      @NonNull ImageView liveplayerBtnPlay, @NonNull TXCloudVideoView liveplayerVideoView,
      @NonNull RelativeLayout relaBottomMsg, @NonNull RelativeLayout relativeChat,
      @NonNull TextView tvTitle, @NonNull View viewXian) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFullScreen = btnFullScreen;
    this.btnSend = btnSend;
    this.editMsg = editMsg;
    this.frameView = frameView;
    this.lineBgSetting = lineBgSetting;
    this.lineBottomSetting = lineBottomSetting;
    this.lineTopSetting = lineTopSetting;
    this.listViewMessage = listViewMessage;
    this.liveplayerBtnPlay = liveplayerBtnPlay;
    this.liveplayerVideoView = liveplayerVideoView;
    this.relaBottomMsg = relaBottomMsg;
    this.relativeChat = relativeChat;
    this.tvTitle = tvTitle;
    this.viewXian = viewXian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvliveStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvliveStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attachToParent true with a null parent fails in
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_tvlive_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvliveStudentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_full_screen;
      Button btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_msg;
      EditText editMsg = rootView.findViewById(id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.frame_view;
      FrameLayout frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.line_bg_setting;
      LinearLayout lineBgSetting = rootView.findViewById(id);
      if (lineBgSetting == null) {
        break missingId;
      }

      // These ids are in camelCase, unlike most in this layout (so are relaBottomMsg and
      // viewXian), so the resource name in an error message reads the same as the field.
      id = R.id.lineBottomSetting;
      RelativeLayout lineBottomSetting = rootView.findViewById(id);
      if (lineBottomSetting == null) {
        break missingId;
      }

      id = R.id.lineTopSetting;
      RelativeLayout lineTopSetting = rootView.findViewById(id);
      if (lineTopSetting == null) {
        break missingId;
      }

      id = R.id.list_view_message;
      ListView listViewMessage = rootView.findViewById(id);
      if (listViewMessage == null) {
        break missingId;
      }

      id = R.id.liveplayer_btn_play;
      ImageView liveplayerBtnPlay = rootView.findViewById(id);
      if (liveplayerBtnPlay == null) {
        break missingId;
      }

      id = R.id.liveplayer_video_view;
      // The cast to the video view type happens through findViewById's generic return, so a view
      // with this id of another type fails with ClassCastException at this assignment.
      TXCloudVideoView liveplayerVideoView = rootView.findViewById(id);
      if (liveplayerVideoView == null) {
        break missingId;
      }

      id = R.id.relaBottomMsg;
      RelativeLayout relaBottomMsg = rootView.findViewById(id);
      if (relaBottomMsg == null) {
        break missingId;
      }

      id = R.id.relative_chat;
      RelativeLayout relativeChat = rootView.findViewById(id);
      if (relativeChat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewXian;
      View viewXian = rootView.findViewById(id);
      if (viewXian == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since several
      // arguments share the RelativeLayout type and a swap would still compile.
      return new ActivityTvliveStudentBinding((RelativeLayout) rootView, btnBack, btnFullScreen,
          btnSend, editMsg, frameView, lineBgSetting, lineBottomSetting, lineTopSetting,
          listViewMessage, liveplayerBtnPlay, liveplayerVideoView, relaBottomMsg, relativeChat,
          tvTitle, viewXian);
    }
    // id was last set to the id that failed. For example, if everything up to relative_chat exists
    // but tv_title does not, this reports the tv_title resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
