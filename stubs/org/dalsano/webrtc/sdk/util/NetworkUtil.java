// Stand-in for the device helpers of a WebRTC SDK (org.dalsano.webrtc.sdk.util, not published) that the app's
// VloudDevice reads: the network in use.
package org.dalsano.webrtc.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /** "WIFI", "MOBILE", ... or "NONE" */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
