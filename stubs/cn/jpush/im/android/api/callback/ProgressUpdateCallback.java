// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// reports the upload progress of a message's file (0..1).
package cn.jpush.im.android.api.callback;

public abstract class ProgressUpdateCallback {
    public abstract void onProgressUpdate(double percent);
}
