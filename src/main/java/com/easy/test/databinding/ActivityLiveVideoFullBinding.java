/*
 * Binds the ten child views of the activity_live_video_full layout to final fields, along with its
 * RelativeLayout root. inflate creates the tree with LayoutInflater, attaches it to a parent only
 * when asked, and delegates to bind. bind resolves each ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so every field of a returned binding
 * refers to a view inside the given tree.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityLiveVideoFullBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to RelativeLayout, so any other root class
   * fails with ClassCastException.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView btnBack;

  @NonNull public final FrameLayout frameView;

  @NonNull public final ImageView imgPlay;

  @NonNull public final LinearLayout lineBgSetting;

  @NonNull public final RelativeLayout lineSetting;

  @NonNull public final RelativeLayout lineSetting1;

  @NonNull public final TextView tvTime;

  @NonNull public final TextView tvTitle;

  @NonNull public final SeekBar videoSeekBar;

  @NonNull public final TXCloudVideoView viewBig;

  private ActivityLiveVideoFullBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout frameView, @NonNull ImageView imgPlay,
      @NonNull LinearLayout lineBgSetting, @NonNull RelativeLayout lineSetting,
      @NonNull RelativeLayout lineSetting1, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull SeekBar videoSeekBar, @NonNull TXCloudVideoView viewBig) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameView = frameView;
    this.imgPlay = imgPlay;
    this.lineBgSetting = lineBgSetting;
    this.lineSetting = lineSetting;
    this.lineSetting1 = lineSetting1;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoSeekBar = videoSeekBar;
    this.viewBig = viewBig;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveVideoFullBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used here, so the inflated root receives no parent-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVideoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the root, not the parent, comes back. Attaching is
    // then done explicitly below when requested.
    View root = inflater.inflate(R.layout.activity_live_video_full, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVideoFullBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Every lookup writes its ID into id before searching, so after a break id names exactly the
    // first view that was not found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = rootView.findViewById(id);
      if (frameView == null) {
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

      id = R.id.line_setting;
      RelativeLayout lineSetting = rootView.findViewById(id);
      if (lineSetting == null) {
        break missingId;
      }

      // line_setting and line_setting1 are distinct IDs that both resolve to a RelativeLayout;
      // each must be present for bind to succeed.
      id = R.id.line_setting1;
      RelativeLayout lineSetting1 = rootView.findViewById(id);
      if (lineSetting1 == null) {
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
      TXCloudVideoView viewBig = rootView.findViewById(id);
      if (viewBig == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned non-null views, so every constructor argument
      // is non-null.
      return new ActivityLiveVideoFullBinding((RelativeLayout) rootView, btnBack, frameView,
          imgPlay, lineBgSetting, lineSetting, lineSetting1, tvTime, tvTitle, videoSeekBar, viewBig);
    }
    // Converts the numeric ID left in id into its full package:type/entry name for the message.
    // For example, a missing view_big yields its name after "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
