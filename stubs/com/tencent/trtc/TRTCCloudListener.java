// Stand-in for Tencent LiteAV/TRTC (com.tencent.*; the served LiteAVSDK_Professional AAR needs ARM native code,
// camera and Tencent Cloud, and lacks TRTCAppSceneLIVE): no video; what a TRTCCloud reports (the app overrides what it needs).
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    /** elapsed ms (> 0) once in the room, an error code (< 0) when entering failed */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onCameraDidReady() {
    }
}
