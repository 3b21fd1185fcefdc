// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): the SDK's set-up.
package com.baijiayun.livecore;

import android.content.Context;

public class LiveSDK {
    /** the customer's domain prefix the classrooms are reached under */
    public static String customEnvironmentPrefix = "";

    public static void init(Context context) {
    }
}
