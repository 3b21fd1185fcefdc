// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// answers an avatar download.
package cn.jpush.im.android.api.callback;

public abstract class DownloadAvatarCallback {
    public abstract void gotResult(int responseCode, String responseMessage, java.io.File avatar);
}
