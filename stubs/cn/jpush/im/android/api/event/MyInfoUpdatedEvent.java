// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// the own user's info changed.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

public class MyInfoUpdatedEvent {
    private final UserInfo myInfo;

    public MyInfoUpdatedEvent(UserInfo myInfo) {
        this.myInfo = myInfo;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }
}
