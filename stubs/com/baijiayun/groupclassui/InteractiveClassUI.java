// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): entering a small interactive class (opens LiveRoomActivity).
package com.baijiayun.groupclassui;

import android.content.Context;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel;

public class InteractiveClassUI {

    public static void enterRoom(Context context, LPJoinCodeEnterRoomModel model) {
        LiveRoomActivity.open(context, "小班课", model.joinCode, model.userName);
    }
}
