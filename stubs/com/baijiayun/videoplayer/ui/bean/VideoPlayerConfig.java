// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): the playback player's settings (the scrolling user name and number).
package com.baijiayun.videoplayer.ui.bean;

public class VideoPlayerConfig {
    public final String userName;
    public final String userIdentity;

    public VideoPlayerConfig(String userName, String userIdentity) {
        this.userName = userName;
        this.userIdentity = userIdentity;
    }
}
