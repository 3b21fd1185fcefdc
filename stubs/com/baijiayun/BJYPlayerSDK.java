// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): the playback SDK's set-up.
package com.baijiayun;

import android.content.Context;

public class BJYPlayerSDK {
    public static String customDomain = "";

    public static class Builder {
        private String domain = "";

        public Builder(Context context) {
        }

        public Builder setDevelopMode(boolean developMode) { return this; }
        public Builder setEncrypt(boolean encrypt) { return this; }
        public Builder setCustomDomain(String domain) { this.domain = domain; return this; }

        public void build() {
            customDomain = domain;
        }
    }
}
