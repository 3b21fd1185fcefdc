/*
 * Collects device and app readings for callers in the same package: CPU, memory, Wi-Fi strength,
 * network type, built-in audio effect support and device name, plus fixed labels. The Context
 * passed to the constructor is shared by the memory, Wi-Fi and network readings. The
 * utility-backed readings catch any Exception and fall back to 0 or an empty string, so a failed
 * probe yields a neutral value instead of an error.
 */
package org.dalsano.webrtc.sdk;

import android.content.Context;
import android.os.Build;

import com.baijiayun.audio.JavaAudioDeviceModule;

import java.util.UUID;

import org.dalsano.webrtc.sdk.util.CpuUtil;
import org.dalsano.webrtc.sdk.util.NetworkUtil;
import org.dalsano.webrtc.sdk.util.WifiUtil;

public class VloudDevice {
    /**
     * Used by getMemUsage, getWifiStrength and getNetwork; the CPU readings do not need it.
     */
    private Context context;

    public VloudDevice(Context context) {
        this.context = context;
    }

    // app's cpu usage, 0 on failure
    int getAppCpu() {
        try {
            return CpuUtil.getAppCpuUsage();
        } catch (Exception e) {
            return 0;
        }
    }

    // system's cpu usage, 0 on failure
    int getSysCpu() {
        try {
            return CpuUtil.getSystemCpuUsage();
        } catch (Exception e) {
            return 0;
        }
    }

    // app's memory usage, 0 on failure
    int getMemUsage() {
        try {
            return CpuUtil.getMemUsage(context);
        } catch (Exception e) {
            return 0;
        }
    }

    // wifi signal strength, 0 on failure
    int getWifiStrength() {
        try {
            return WifiUtil.getInstance(context).getWifiStrength();
        } catch (Exception e) {
            return 0;
        }
    }

    String getIP() {
        return "";
    }

    // random id
    String getEID() {
        // A fresh UUID is made on every call, so two calls give different ids; keep the first
        // result if one stable id is needed.
        return UUID.randomUUID().toString();
    }

    String getRole() {
        return "anchor";
    }

    String getPlatform() {
        return "Android";
    }

    /**
     * These audio checks are not wrapped in try, so any exception they throw reaches the caller.
     */
    boolean getBuiltInAECSupported() {
        return JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported();
    }

    boolean getBuiltInNSSupported() {
        return JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported();
    }

    boolean getBuiltInAGCSupported() {
        return JavaAudioDeviceModule.isBuiltInAutomaticGainControlSupported();
    }

    String getHardCodecInfo() {
        return "";
    }

    // manufacturer model
    String getDevice() {
        // No separator is added: manufacturer "Maker" and model "M1" give "MakerM1".
        return Build.MANUFACTURER + Build.MODEL;
    }

    // network type, empty on failure
    String getNetwork() {
        try {
            return NetworkUtil.getNetworkType(context);
        } catch (Exception e) {
            return "";
        }
    }

    String getOpenGLVersion() {
        return "";
    }

    String getUA() {
        return "";
    }

    String getVersion() {
        return "1.10.3002";
    }
}
