// Stand-in for JVerification one-click phone-number login (cn.jiguang.verifysdk, not on Maven Central; the real
// one needs a SIM, the carrier network and the vendor's server):
// the result of loginAuth (code 6000: content is the login token).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
