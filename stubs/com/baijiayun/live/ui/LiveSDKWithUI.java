// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): entering a large class (opens LiveRoomActivity).
package com.baijiayun.live.ui;

import android.content.Context;

import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;

public class LiveSDKWithUI {

    public static void enterRoom(Context context, LPJoinCodeEnterRoomModel model) {
        LiveRoomActivity.open(context, "大班课", model.joinCode, model.userName);
    }

    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        LiveRoomActivity.open(context, "大班课", model.roomId > 0 ? String.valueOf(model.roomId) : null,
                model.user == null ? null : model.user.name);
    }
}
