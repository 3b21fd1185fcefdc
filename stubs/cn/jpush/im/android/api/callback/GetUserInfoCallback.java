// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// answers a user lookup.
package cn.jpush.im.android.api.callback;

public abstract class GetUserInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, cn.jpush.im.android.api.model.UserInfo info);
}
