// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): a classroom entered with its id and a signature.
package com.baijiayun.livecore.models;

public class LPSignEnterRoomModel {
    public final long roomId;
    public final LPUserModel user;
    public final String sign;

    public LPSignEnterRoomModel(long roomId, LPUserModel user, String sign) {
        this.roomId = roomId;
        this.user = user;
        this.sign = sign;
    }
}
