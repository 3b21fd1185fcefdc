// Stand-in for Tencent LiteAV/TRTC (com.tencent.*; the served LiteAVSDK_Professional AAR needs ARM native code,
// camera and Tencent Cloud, and lacks TRTCAppSceneLIVE): no video; the beauty filter settings (levels 0..9, as
// floats, and as ints as older SDKs took them).
package com.tencent.liteav.beauty;

public interface TXBeautyManager {
    int TXBeautyStyleSmooth = 0;

    void setBeautyStyle(int style);

    void setBeautyLevel(float level);

    void setWhitenessLevel(float level);

    default void setBeautyLevel(int level) {
        setBeautyLevel((float) level);
    }

    default void setWhitenessLevel(int level) {
        setWhitenessLevel((float) level);
    }
}
