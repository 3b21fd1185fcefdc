// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): constants.
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType { Student }
}
