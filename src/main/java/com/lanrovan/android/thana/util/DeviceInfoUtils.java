/*
 * Gathers device, build, environment and session details and returns each one as a String. Most
 * values come from the SDKManager singleton and Android's Build fields. Numbers such as the SDK
 * version, OS level, environment id and epoch seconds are turned into text by concatenation or
 * String.valueOf. The network type code from NetworkUtils is mapped to a short label.
 */
package com.lanrovan.android.thana.util;

import android.content.Context;
import android.os.Build;

import com.lanrovan.android.point.PointTraceSessionManager;
import com.lanrovan.lib.common.sdk.SDKManager;

public class DeviceInfoUtils {

    public static String getSdkVersion() {
        // Concatenating with "" turns whatever getSdkVersion returns into its text form.
        return SDKManager.getInstance().getSdkVersion() + "";
    }

    public static String getAppChannel() {
        return SDKManager.getInstance().getAppChannel();
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.SDK_INT + "";
    }

    public static String getNetworkType() {
        // This default is returned for NETWORK_UNKNOWN and for any code that has no case below.
        String netType = "unknown";
        Context context = SDKManager.getInstance().getContext();
        // NetworkUtils returns one of its six int constants, so each case here maps one constant
        // to a label.
        int net_type = NetworkUtils.getNetworkType(context);
        switch (net_type) {
            case NetworkUtils.NETWORK_OFF:
                netType = "offline";
                break;
            case NetworkUtils.NETWORK_WIFI:
                netType = "wifi";
                break;
            case NetworkUtils.NETWORK_2G:
                netType = "2g";
                break;
            case NetworkUtils.NETWORK_3G:
                netType = "3g";
                break;
            case NetworkUtils.NETWORK_4G:
                netType = "4g";
                break;
            case NetworkUtils.NETWORK_UNKNOWN:
            default:
                break;
        }
        return netType;
    }

    public static String getBuildType() {
        // The label depends only on the environment's debug flag, so every non-debug environment
        // reports "release".
        if (SDKManager.getInstance().getEnvironment().isDebug()) {
            return "debug";
        } else {
            return "release";
        }
    }

    public static String getDeviceId() {
        return SDKManager.getInstance().getDeviceId();
    }

    public static String getEnvName() {
        return SDKManager.getInstance().getEnvironment().getEnvName();
    }

    public static String getAppName() {
        return SDKManager.getInstance().getAppName();
    }

    public static String getEnvId() {
        // The numeric id is converted to text the same way as the SDK version.
        return SDKManager.getInstance().getEnvironment().getEnvId() + "";
    }

    public static String getHost() {
        return SDKManager.getInstance().getEnvironment().getHost();
    }

    public static String getSessionId() {
        return PointTraceSessionManager.getInstance().getSessionId();
    }

    public static String getTimestamp() {
        // Integer division drops the milliseconds, so 12345 ms becomes "12" seconds.
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static String getPlatform() {
        return "android";
    }

}
