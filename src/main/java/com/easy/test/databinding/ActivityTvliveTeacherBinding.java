/*
 * Binds the views of layout activity_tvlive_teacher to typed final fields, so callers reach them
 * without doing their own lookups. Either inflate overload turns the layout into a view tree and
 * passes its root to bind. bind finds each of sixteen child views by id and hands them, with the
 * root, to the private constructor. A binding is only built when every one of those views was
 * found; otherwise bind throws before construction. The root must be a RelativeLayout, and getRoot
 * returns it with that type.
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

public final class ActivityTvliveTeacherBinding implements ViewBinding {
  /**
   * Holds the root of the bound tree. It is private and reaches callers only through getRoot,
   * which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.btn_back, whose underscore id differs from this field's name.
   */
  @NonNull
  public final ImageView btnBack;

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

  @NonNull
  public final LinearLayout lineBgSetting;

  @NonNull
  public final RelativeLayout lineBottomSetting;

  @NonNull
  public final RelativeLayout lineTopSetting;

  @NonNull
  public final ListView listViewMessage;

  @NonNull
  public final ImageView livepusherBtnStart;

  /**
   * Looked up under R.id.livepusherTxCloudView. bind checks it like every other child, so a layout
   * without this video view fails to bind at all.
   */
  @NonNull
  public final TXCloudVideoView livepusherTxCloudView;

  @NonNull
  public final RelativeLayout relaBottomMsg;

  @NonNull
  public final RelativeLayout relativeChat;

  /**
   * Looked up under R.id.tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind accepts a view of any class carrying R.id.viewXian.
   */
  @NonNull
  public final View viewXian;

  /**
   * Only bind calls this, and only after all sixteen lookups returned non-null. Each final field
   * is therefore set once here and never holds null.
   */
  private ActivityTvliveTeacherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnFullScreen, @NonNull Button btnSend, @NonNull Button btnSwitchCamera,
      @NonNull EditText editMsg, @NonNull FrameLayout frameView,
      @NonNull LinearLayout lineBgSetting, @NonNull RelativeLayout lineBottomSetting,
      @NonNull RelativeLayout lineTopSetting, @NonNull ListView listViewMessage,
      @NonNull ImageView livepusherBtnStart, @NonNull TXCloudVideoView livepusherTxCloudView,
      @NonNull RelativeLayout relaBottomMsg, @NonNull RelativeLayout relativeChat,
      @NonNull TextView tvTitle, @NonNull View viewXian) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFullScreen = btnFullScreen;
    this.btnSend = btnSend;
    this.btnSwitchCamera = btnSwitchCamera;
    this.editMsg = editMsg;
    this.frameView = frameView;
    this.lineBgSetting = lineBgSetting;
    this.lineBottomSetting = lineBottomSetting;
    this.lineTopSetting = lineTopSetting;
    this.listViewMessage = listViewMessage;
    this.livepusherBtnStart = livepusherBtnStart;
    this.livepusherTxCloudView = livepusherTxCloudView;
    this.relaBottomMsg = relaBottomMsg;
    this.relativeChat = relativeChat;
    this.tvTitle = tvTitle;
    this.viewXian = viewXian;
  }

  /**
   * Returns the same root that bind received, narrowed to RelativeLayout for callers that need the
   * layout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from
   * one.
   */
  @NonNull
  public static ActivityTvliveTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach false, and the root is added by hand only when
   * asked. bind therefore sees the same root either way. A non-null parent still supplies layout
   * params during inflation. Passing attachToParent true with a null parent makes addView throw a
   * NullPointerException.
   */
  @NonNull
  public static ActivityTvliveTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tvlive_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvliveTeacherBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming exactly the view that was absent.
    // Checks run in the order below: if btnSend and tvTitle are both missing, only btnSend is
    // reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      Button btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      Button btnSwitchCamera = rootView.findViewById(id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.editMsg;
      EditText editMsg = rootView.findViewById(id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.lineBgSetting;
      LinearLayout lineBgSetting = rootView.findViewById(id);
      if (lineBgSetting == null) {
        break missingId;
      }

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

      id = R.id.listViewMessage;
      ListView listViewMessage = rootView.findViewById(id);
      if (listViewMessage == null) {
        break missingId;
      }

      id = R.id.livepusherBtnStart;
      ImageView livepusherBtnStart = rootView.findViewById(id);
      if (livepusherBtnStart == null) {
        break missingId;
      }

      id = R.id.livepusherTxCloudView;
      TXCloudVideoView livepusherTxCloudView = rootView.findViewById(id);
      if (livepusherTxCloudView == null) {
        break missingId;
      }

      id = R.id.relaBottomMsg;
      RelativeLayout relaBottomMsg = rootView.findViewById(id);
      if (relaBottomMsg == null) {
        break missingId;
      }

      id = R.id.relativeChat;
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

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, for instance a root inflated from some other layout.
      return new ActivityTvliveTeacherBinding((RelativeLayout) rootView, btnBack, btnFullScreen,
          btnSend, btnSwitchCamera, editMsg, frameView, lineBgSetting, lineBottomSetting,
          lineTopSetting, listViewMessage, livepusherBtnStart, livepusherTxCloudView, relaBottomMsg,
          relativeChat, tvTitle, viewXian);
    }
    // getResourceName gives the package:type/entry form of the id. A missing btnSend therefore
    // produces a message ending in id/btnSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
