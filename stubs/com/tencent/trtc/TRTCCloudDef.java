// Stand-in for Tencent LiteAV/TRTC (com.tencent.*; the served LiteAVSDK_Professional AAR needs ARM native code,
// camera and Tencent Cloud, and lacks TRTCAppSceneLIVE): no video; room parameters and constants.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTCAppSceneLIVE = 1;
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;
    public static final int TRTC_VIDEO_RESOLUTION_640_360 = 108;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = 0;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role = TRTCRoleAnchor;
        public String userDefineRecordId;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
    }
}
