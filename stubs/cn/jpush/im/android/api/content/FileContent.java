// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// a file's content (voice messages carry one); "downloading" answers the file kept in this process.
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

public class FileContent extends MessageContent {
    final File file;

    public FileContent(File file) {
        this.file = file;
    }

    public void downloadFile(Message message, DownloadCompletionCallback callback) {
        answer(file, callback);
    }

    /**
     * Answers at once, on the calling thread; the SDK answers after downloading.
     */
    static void answer(File file, DownloadCompletionCallback callback) {
        if (callback == null) return;
        if (file != null && file.isFile()) callback.onComplete(0, "Success", file);
        else callback.onComplete(871310, "file not found", file);
    }
}
