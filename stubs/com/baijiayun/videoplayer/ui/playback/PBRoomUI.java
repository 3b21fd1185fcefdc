// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): entering a class's playback (opens LiveRoomActivity).
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

public class PBRoomUI {
    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }

    public static void enterPBRoom(Context context, String roomId, String token, String sessionId, int version,
                                   VideoPlayerConfig config, OnEnterPBRoomFailedListener listener) {
        if ((roomId == null || roomId.isEmpty()) && listener != null) {
            listener.onEnterPBRoomFailed("roomId is empty");
            return;
        }
        LiveRoomActivity.open(context, "回放", roomId, config == null ? null : config.userName);
    }
}
