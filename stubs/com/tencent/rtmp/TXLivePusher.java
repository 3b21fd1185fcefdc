// Stand-in for Tencent LiteAV/TRTC (com.tencent.*; the served LiteAVSDK_Professional AAR needs ARM native code,
// camera and Tencent Cloud, and lacks TRTCAppSceneLIVE): no video; an RTMP pusher that sends nothing. startPusher reports
// PUSH_EVT_PUSH_BEGIN for an rtmp:// address (PUSH_ERR_INVALID_ADDRESS otherwise); events arrive on the main looper.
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

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    /** 0 when pushing, -5 for an address that is not rtmp:// */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            report(TXLiveConstants.PUSH_ERR_INVALID_ADDRESS);
            return TXLiveConstants.PUSH_ERR_INVALID_ADDRESS;
        }
        pushing = true;
        paused = false;
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN);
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

    public void switchCamera() {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    private void report(int event) {
        ITXLivePushListener l = listener;
        if (l != null) main.post(() -> l.onPushEvent(event, new Bundle()));
    }
}
