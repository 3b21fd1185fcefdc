// Stand-in for JVerification one-click phone-number login (cn.jiguang.verifysdk, not on Maven Central; the real
// one needs a SIM, the carrier network and the vendor's server):
// a click on a custom view of the auth page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
