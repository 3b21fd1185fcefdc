// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): the user entering a classroom.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;

public class LPUserModel {
    public String name;
    public String number;
    public LPConstants.LPUserType type;
}
