// Stand-in for the device helpers of a WebRTC SDK (org.dalsano.webrtc.sdk.util, not published) that the app's
// VloudDevice reads: CPU and memory use in percent. CPU use is measured from /proc since the
// previous call (since boot or process start on the first).
package org.dalsano.webrtc.sdk.util;

import android.content.Context;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CpuUtil {
    private static long lastTotal, lastIdle, lastAppTotal, lastApp;

    /** [all CPU ticks, idle ticks] of /proc/stat */
    private static long[] systemTicks() throws IOException {
        String[] f = Files.readAllLines(Paths.get("/proc/stat")).get(0).trim().split("\\s+");
        long total = 0;
        for (int i = 1; i < f.length; i++) total += Long.parseLong(f[i]);
        return new long[]{total, Long.parseLong(f[4]) + (f.length > 5 ? Long.parseLong(f[5]) : 0)};
    }

    public static synchronized int getSystemCpuUsage() throws IOException {
        long[] t = systemTicks();
        long total = t[0] - lastTotal, idle = t[1] - lastIdle;
        lastTotal = t[0];
        lastIdle = t[1];
        return total <= 0 ? 0 : (int) (100 * (total - idle) / total);
    }

    public static synchronized int getAppCpuUsage() throws IOException {
        String stat = new String(Files.readAllBytes(Paths.get("/proc/self/stat")));
        String[] f = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
        long app = Long.parseLong(f[11]) + Long.parseLong(f[12]);   // utime + stime
        long total = systemTicks()[0];
        long dTotal = total - lastAppTotal, dApp = app - lastApp;
        lastAppTotal = total;
        lastApp = app;
        return dTotal <= 0 ? 0 : (int) (100 * dApp / dTotal);
    }

    /** the app's heap in use, in percent of what it may use */
    public static int getMemUsage(Context context) {
        Runtime r = Runtime.getRuntime();
        return (int) (100 * (r.totalMemory() - r.freeMemory()) / r.maxMemory());
    }
}
