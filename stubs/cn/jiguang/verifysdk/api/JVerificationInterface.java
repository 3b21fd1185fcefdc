// Stand-in for JVerification one-click phone-number login (cn.jiguang.verifysdk, not on Maven Central; the real
// one needs a SIM, the carrier network and the vendor's server):
// verification is unavailable here: checkVerifyEnable is false and loginAuth answers 6001 (no token) unless a
// test's own call to setTestToken gives the carrier's token; then it answers 6000 with it. Answers arrive on
// the main looper.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;

    private static String testToken;
    private static JVerifyUIConfig uiConfig;

    /** not an SDK member: a test's own call sets the token the carrier would give (null: none) */
    public static synchronized void setTestToken(String token) {
        testToken = token;
    }

    public static synchronized boolean checkVerifyEnable(Context context) {
        return testToken != null;
    }

    public static synchronized void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        loginAuth(context, autoFinish, listener, null);
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener events) {
        String token;
        synchronized (JVerificationInterface.class) {
            token = testToken;
        }
        // autoFinish and events go unused and the operator is always CM here, while the SDK opens
        // an auth page, reports its events and names the SIM's carrier.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) listener.onResult(CODE_LOGIN_SUCCESS, token, "CM");
            else listener.onResult(CODE_LOGIN_FAILED, "fetch loginToken failed: verification is not available", "");
        });
    }

    /** no auth page is shown here */
    public static void dismissLoginAuthActivity() {
    }
}
