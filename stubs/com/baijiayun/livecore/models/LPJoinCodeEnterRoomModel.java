// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): a classroom entered with a join code.
package com.baijiayun.livecore.models;

public class LPJoinCodeEnterRoomModel {
    public final String joinCode;
    public final String userName;

    public LPJoinCodeEnterRoomModel(String joinCode, String userName) {
        this.joinCode = joinCode;
        this.userName = userName;
    }
}
