// Stand-in for the device helpers of a WebRTC SDK (org.dalsano.webrtc.sdk.util, not published) that the app's
// VloudDevice reads: the Wi-Fi signal.
package org.dalsano.webrtc.sdk.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiUtil {
    private final WifiManager wifi;

    private WifiUtil(Context context) {
        wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtil getInstance(Context context) {
        return new WifiUtil(context);
    }

    /** the signal level 0..4 of the connected network */
    public int getWifiStrength() {
        return WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 5);
    }
}
