// Stand-in for JShare (cn.jiguang.share, not on Maven Central; the real one needs the vendor's server and the WeChat/QQ apps):
// no share app is installed here, so a share answers onError ("not shared") unless a test's own call to
// setClientValid installs that platform's app; then it answers onComplete. Answers arrive on the main looper.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JShareInterface {
    public static final int ACTION_SHARE = 9;
    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    private static final List<String> PLATFORMS = Arrays.asList("Wechat", "WechatMoments", "QQ", "QZone");
    private static final Set<String> installed = new HashSet<>();
    /** not an SDK member: the last share asked for (platform name and what to share), for a test to read */
    public static String lastPlatform;
    public static ShareParams lastParams;

    /** not an SDK member: a test's own call says whether a platform's app is installed */
    public static synchronized void setClientValid(String platformName, boolean valid) {
        if (valid) installed.add(platformName);
        else installed.remove(platformName);
    }

    public static List<String> getPlatformList() {
        return PLATFORMS;
    }

    public static synchronized boolean isClientValid(String platformName) {
        return installed.contains(platformName);
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        lastPlatform = platformName;
        lastParams = params;
        Platform platform = new Platform(platformName);
        boolean valid = PLATFORMS.contains(platformName) && isClientValid(platformName);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (valid) listener.onComplete(platform, ACTION_SHARE, new HashMap<>());
            else listener.onError(platform, ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED,
                    new Throwable(platformName + " is not installed"));
        });
    }
}
