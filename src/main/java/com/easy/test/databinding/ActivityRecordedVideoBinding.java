/*
 * Binds the recorded-video screen, a RelativeLayout root with a single SuperPlayerView. inflate
 * builds R.layout.activity_recorded_video and calls bind. bind fetches that one view and either
 * wraps it with the root or throws NullPointerException naming the id.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public final class ActivityRecordedVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperPlayerView mSuperPlayer;

  private ActivityRecordedVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperPlayerView mSuperPlayer) {
    this.rootView = rootView;
    this.mSuperPlayer = mSuperPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams here. Attaching is done below, so bind sees the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_recorded_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordedVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The layout id is literally mSuperPlayer, matching the field name.
      id = R.id.mSuperPlayer;
      SuperPlayerView mSuperPlayer = rootView.findViewById(id);
      if (mSuperPlayer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityRecordedVideoBinding((RelativeLayout) rootView, mSuperPlayer);
    }
    // Reached only when the player lookup returned null, so id here is always R.id.mSuperPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
