// Stand-in for JVerification one-click phone-number login (cn.jiguang.verifysdk, not on Maven Central; the real
// one needs a SIM, the carrier network and the vendor's server):
// events of the auth page (never shown here).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
