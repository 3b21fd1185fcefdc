// Stand-in for AppUpdate (com.azhon.appupdate, not on Maven Central): the updater. download() offers the new version in a
// dialog when its version code is above the installed one; "升级" downloads the APK over HTTP (OkHttp) into the
// app's cache directory under the given name and tells how it went. (Installing it is left out: no device here.)
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private final Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    /**
     * Kept but never read here, unlike AppUpdate, which shows this icon on its download
     * notification.
     */
    private int smallIcon;
    private int apkVersionCode;
    private String apkVersionName = "";
    private String apkDescription = "";
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new updater here, unlike AppUpdate, whose getInstance hands back one
     * shared instance, so settings made through an earlier call are not carried over.
     */
    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) { this.apkName = apkName; return this; }
    public DownloadManager setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }
    public DownloadManager setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }
    public DownloadManager setApkVersionCode(int apkVersionCode) { this.apkVersionCode = apkVersionCode; return this; }
    public DownloadManager setApkVersionName(String apkVersionName) { this.apkVersionName = apkVersionName; return this; }
    public DownloadManager setApkDescription(String apkDescription) { this.apkDescription = apkDescription; return this; }
    public DownloadManager setConfiguration(UpdateConfiguration configuration) { this.configuration = configuration; return this; }

    public void download() {
        if (apkUrl == null || apkUrl.isEmpty() || apkVersionCode <= installedVersionCode()) return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(!configuration.getForcedUpgrade())
                .setPositiveButton("升级", (d, w) -> fetch());
        if (!configuration.getForcedUpgrade()) dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    private long installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    private void fetch() {
        File apk = new File(context.getCacheDir(), apkName);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    in.transferTo(out);
                }
                result = "新版本已下载：" + apk.getName();
            } catch (IOException | IllegalArgumentException e) {
                result = "下载失败：" + e.getMessage();
            }
            String text = result;
            main.post(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
        }, "appupdate-download").start();
    }
}
