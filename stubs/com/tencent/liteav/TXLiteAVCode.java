// Stand-in for Tencent LiteAV/TRTC (com.tencent.*; the served LiteAVSDK_Professional AAR needs ARM native code,
// camera and Tencent Cloud, and lacks TRTCAppSceneLIVE): no video; error codes.
package com.tencent.liteav;

public class TXLiteAVCode {
    public static final int ERR_ROOM_ENTER_FAIL = -3301;
}
