// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// answers a file download.
package cn.jpush.im.android.api.callback;

public abstract class DownloadCompletionCallback {
    public abstract void onComplete(int responseCode, String responseMessage, java.io.File file);
}
