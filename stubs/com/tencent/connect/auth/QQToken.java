// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect, a vendor download, not on Maven Central;
// the real one needs the QQ app and Tencent's server):
// the signed-in user's openid and access token.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        // expiresIn is dropped; validity here ignores expiry, unlike the SDK.
        this.accessToken = accessToken;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty();
    }
}
