// Stand-in for Tencent LiteAV/TRTC (com.tencent.*; the served LiteAVSDK_Professional AAR needs ARM native code,
// camera and Tencent Cloud, and lacks TRTCAppSceneLIVE): no video; what a TXVodPlayer reports.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
