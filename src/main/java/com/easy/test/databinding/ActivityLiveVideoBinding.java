/*
 * Binds the views of the activity_live_video layout to typed fields. inflate builds the view tree
 * through LayoutInflater, attaches it to a parent only on request, and passes the root to bind.
 * bind looks up fourteen child views by ID in a fixed order and stores them, with the root, in
 * final fields set once by the private constructor. A child that cannot be found makes bind throw
 * a NullPointerException naming that ID, so a layout that drops or renames a view fails at bind
 * time rather than when the field is first used.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityLiveVideoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is typed RelativeLayout because bind casts the
   * root to that class, and the cast throws ClassCastException for any other root type.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView btnBack;

  @NonNull public final Button btnFullScreen;

  @NonNull public final FrameLayout frameView;

  @NonNull public final View hiddenView;

  @NonNull public final ImageView imgPlay;

  @NonNull public final LinearLayout lineBgSetting;

  @NonNull public final ListView listViewMessage;

  @NonNull public final TextView tvTime;

  @NonNull public final TextView tvTitle;

  @NonNull public final SeekBar videoSeekBar;

  @NonNull public final TXCloudVideoView viewBig;

  @NonNull public final View viewChange;

  @NonNull public final RelativeLayout viewChat;

  @NonNull public final TXCloudVideoView viewSmall;

  private ActivityLiveVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnFullScreen, @NonNull FrameLayout frameView, @NonNull View hiddenView,
      @NonNull ImageView imgPlay, @NonNull LinearLayout lineBgSetting,
      @NonNull ListView listViewMessage, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull SeekBar videoSeekBar, @NonNull TXCloudVideoView viewBig, @NonNull View viewChange,
      @NonNull RelativeLayout viewChat, @NonNull TXCloudVideoView viewSmall) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFullScreen = btnFullScreen;
    this.frameView = frameView;
    this.hiddenView = hiddenView;
    this.imgPlay = imgPlay;
    this.lineBgSetting = lineBgSetting;
    this.listViewMessage = listViewMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoSeekBar = videoSeekBar;
    this.viewBig = viewBig;
    this.viewChange = viewChange;
    this.viewChat = viewChat;
    this.viewSmall = viewSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent while leaving attachment to the next step. The value returned here is therefore
    // always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_live_video, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // The labeled block gives a single exit. Each lookup first stores its ID in id, so a break
    // leaves id holding exactly the ID that was not found, and the code after the block turns it
    // into the message.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_fullScreen;
      Button btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      View hiddenView = rootView.findViewById(id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.line_bg_setting;
      LinearLayout lineBgSetting = rootView.findViewById(id);
      if (lineBgSetting == null) {
        break missingId;
      }

      id = R.id.listViewMessage;
      ListView listViewMessage = rootView.findViewById(id);
      if (listViewMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoSeekBar;
      SeekBar videoSeekBar = rootView.findViewById(id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.view_big;
      // findViewById is generic, so the assignment casts to TXCloudVideoView. If view_big is
      // declared as another class in the layout, this throws ClassCastException rather than
      // breaking out.
      TXCloudVideoView viewBig = rootView.findViewById(id);
      if (viewBig == null) {
        break missingId;
      }

      id = R.id.view_change;
      View viewChange = rootView.findViewById(id);
      if (viewChange == null) {
        break missingId;
      }

      id = R.id.view_chat;
      RelativeLayout viewChat = rootView.findViewById(id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.view_small;
      TXCloudVideoView viewSmall = rootView.findViewById(id);
      if (viewSmall == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed, so every argument is non-null, matching
      // the NonNull fields.
      return new ActivityLiveVideoBinding((RelativeLayout) rootView, btnBack, btnFullScreen,
          frameView, hiddenView, imgPlay, lineBgSetting, listViewMessage, tvTime, tvTitle,
          videoSeekBar, viewBig, viewChange, viewChat, viewSmall);
    }
    // Example: if tv_time is absent, id still equals R.id.tv_time. getResourceName turns it into
    // its full package:type/entry name, which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
