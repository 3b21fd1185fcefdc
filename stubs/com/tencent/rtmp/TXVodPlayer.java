// Stand-in for Tencent LiteAV/TRTC (com.tencent.*; the served LiteAVSDK_Professional AAR needs ARM native code,
// camera and Tencent Cloud, and lacks TRTCAppSceneLIVE): no video; a video-on-demand player that decodes nothing. startPlay
// reports the start (PLAY_EVT_PLAY_BEGIN) and the position (PLAY_EVT_PLAY_PROGRESS at 0 ms; with no media the
// duration is the position); seek moves the position; pause, resume and stopPlay change isPlaying. Events arrive
// on the main looper.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private int progressMs;
    private int renderMode;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /** 0 when started, -1 without an address */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) return -1;
        this.url = url;
        playing = true;
        progressMs = 0;
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null) playing = true;
    }

    /** seconds */
    public void seek(int time) {
        if (url == null) return;
        progressMs = Math.max(0, time) * 1000;
        report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
    }

    private void report(int event) {
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, progressMs);
        // Duration and playable duration equal the position in this stub, as no media is loaded.
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, progressMs);
        param.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, progressMs);
        ITXVodPlayListener l = listener;
        if (l != null) main.post(() -> l.onPlayEvent(this, event, param));
    }
}
