// Stand-in for Tencent LiteAV/TRTC (com.tencent.*; the served LiteAVSDK_Professional AAR needs ARM native code,
// camera and Tencent Cloud, and lacks TRTCAppSceneLIVE): no video; one room client per process. enterRoom reports
// onEnterRoom(elapsed ms) for a room id and user id (else onError(ERR_ROOM_ENTER_FAIL) and onEnterRoom(< 0));
// exitRoom reports onExitRoom(0); startLocalPreview reports onCameraDidReady. Reports arrive on the main looper.
// A test's own call remoteUserVideo stands for another member's camera stream starting or stopping.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.TXLiteAVCode;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams room;
    private int role;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private boolean localAudio;
    /**
     * Every setter here ignores its value, whereas the SDK's beauty manager applies style,
     * smoothing and whitening to the camera image.
     */
    private final TXBeautyManager beautyManager = new TXBeautyManager() {
        @Override public void setBeautyStyle(int style) { }
        @Override public void setBeautyLevel(float level) { }
        @Override public void setWhitenessLevel(float level) { }
    };

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        if (params == null || params.roomId <= 0 || params.userId == null || params.userId.isEmpty()) {
            report(l -> l.onError(TXLiteAVCode.ERR_ROOM_ENTER_FAIL, "enter room failed: no room id or user id", null));
            report(l -> l.onEnterRoom(TXLiteAVCode.ERR_ROOM_ENTER_FAIL));
            return;
        }
        room = params;
        role = params.role;
        report(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
    }

    public void exitRoom() {
        if (room == null) return;
        room = null;
        remoteViews.clear();
        report(l -> l.onExitRoom(0));
    }

    /** a test's own call: another member of the room starts or stops sending video (onUserVideoAvailable) */
    public void remoteUserVideo(String userId, boolean available) {
        report(l -> l.onUserVideoAvailable(userId, available));
    }

    /** the room entered, or null */
    public TRTCCloudDef.TRTCParams getRoom() {
        return room;
    }

    /** the view showing the member's video, or null */
    public TXCloudVideoView getRemoteView(String userId) {
        return remoteViews.get(userId);
    }

    public void switchRole(int role) {
        this.role = role;
    }

    /**
     * Only the view is kept and onCameraDidReady is posted; no camera opens and nothing is drawn
     * into the view, unlike the SDK, which starts capture and renders the preview there.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localView = view;
        report(TRTCCloudListener::onCameraDidReady);
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    /**
     * Only a flag is set; no microphone is captured or sent, unlike the SDK.
     */
    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    /**
     * The parameters are ignored here; the SDK applies them to the video it encodes and sends.
     */
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    /**
     * Does nothing in this stub, while the SDK switches between the front and back cameras.
     */
    public void switchCamera() {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    private interface Report {
        void to(TRTCCloudListener listener);
    }

    private void report(Report r) {
        main.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) r.to(l);
        });
    }
}
