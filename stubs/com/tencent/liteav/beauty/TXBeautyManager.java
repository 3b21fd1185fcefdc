// Stand-in for Tencent LiteAV/TRTC (com.tencent.*; the served LiteAVSDK_Professional AAR needs ARM native code,
// camera and Tencent Cloud, and lacks TRTCAppSceneLIVE): no video; the beauty filter settings.
package com.tencent.liteav.beauty;

public interface TXBeautyManager {
    int TXBeautyStyleSmooth = 0;

    void setBeautyStyle(int style);

    void setBeautyLevel(float level);

    void setWhitenessLevel(float level);
}
