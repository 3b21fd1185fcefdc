// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect, a vendor download, not on Maven Central;
// the real one needs the QQ app and Tencent's server):
// QQ is not installed here, so login answers onError ("not signed in") unless a test's own call to setTestSignIn
// gives the answer QQ would give (openid, access_token, expires_in) and the user info; then login answers
// onComplete with it. Answers arrive on the main looper.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    public static final int ERROR_NOT_INSTALLED = -6;

    private static JSONObject testLogin;
    private static JSONObject testUserInfo;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** not an SDK member: a test's own call signs in to QQ (null: signed out) */
    public static synchronized void setTestSignIn(JSONObject loginAnswer, JSONObject userInfo) {
        testLogin = loginAnswer;
        testUserInfo = userInfo;
    }

    /** the user info QQ answers for a signed-in token (null when nobody signed in) */
    public static synchronized JSONObject testUserInfo() {
        return testLogin == null ? null : testUserInfo;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Answers from setTestSignIn instead of opening QQ or a web login as the SDK does; scope is
     * ignored.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer;
        synchronized (Tencent.class) {
            answer = testLogin;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer != null) listener.onComplete(answer);
            else listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", "not signed in"));
        });
        return 0;
    }

    /** results come straight to the listener here, never through an activity result */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
