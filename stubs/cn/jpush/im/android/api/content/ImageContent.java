// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// an image message's content; the image and its thumbnail are the local file.
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

public class ImageContent extends MessageContent {
    private final File file;
    private boolean uploaded;

    public ImageContent(File file) {
        this.file = file;
    }

    /**
     * Both downloads answer at once with the local file, on the calling thread, where the SDK
     * downloads first.
     */
    public void downloadThumbnailImage(Message message, DownloadCompletionCallback callback) {
        FileContent.answer(file, callback);
    }

    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        FileContent.answer(file, callback);
    }

    /** true once the message carrying it was sent */
    public boolean isFileUploaded() {
        return uploaded;
    }

    public void setFileUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getLocalPath() {
        return file.getPath();
    }

    public String getLocalThumbnailPath() {
        return file.getPath();
    }
}
