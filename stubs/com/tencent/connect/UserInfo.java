// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect, a vendor download, not on Maven Central;
// the real one needs the QQ app and Tencent's server):
// the signed-in user's QQ profile: answered for a valid token while a test has signed in to QQ, else onError.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        // Answers from the static test sign-in, never from a server as the SDK does.
        JSONObject info = token != null && token.isSessionValid() ? Tencent.testUserInfo() : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info != null) listener.onComplete(info);
            else listener.onError(new UiError(100030, "not signed in", null));
        });
    }
}
