// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): the ids of its UI library that the app's binding classes name. In a
// merged build a library's R ids are the app's: each field is the com.easy.test.R.id value of the same name.
package com.baijiayun.live.ui;

public final class R {
    public static final class id {
        public static final int listView = com.easy.test.R.id.listView;
        public static final int btn_submit = com.easy.test.R.id.btn_submit;
    }
}
