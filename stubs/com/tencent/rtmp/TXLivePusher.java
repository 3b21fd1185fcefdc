// Stand-in for Tencent LiteAV/TRTC (com.tencent.*; the served LiteAVSDK_Professional AAR needs ARM native code,
// camera and Tencent Cloud, and lacks TRTCAppSceneLIVE): no video; an RTMP pusher that sends nothing. startPusher reports
// PUSH_EVT_PUSH_BEGIN for an rtmp:// address (else it returns -1 and reports PUSH_ERR_INVALID_ADDRESS); events carry
// their text as EVT_MSG and arrive on the main looper.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private boolean pushing;
    private boolean paused;
    private boolean mute;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /**
     * Only remembers the view; the SDK opens the camera and draws into it.
     */
    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    /** 0 when pushing, -1 for an address that is not rtmp:// */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            report(TXLiveConstants.PUSH_ERR_INVALID_ADDRESS, "invalid push address");
            return -1;
        }
        pushing = true;
        paused = false;
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begin");
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    /**
     * Does nothing in this stub; the SDK switches between front and back cameras.
     */
    public void switchCamera() {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    private void report(int event, String message) {
        ITXLivePushListener l = listener;
        Bundle param = new Bundle();
        param.putString("EVT_MSG", message);
        if (l != null) main.post(() -> l.onPushEvent(event, param));
    }
}
