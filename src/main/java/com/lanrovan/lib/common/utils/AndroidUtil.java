package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Device network identifiers.
 */
public class AndroidUtil {

    /** This device's Wi-Fi MAC address, or null when unknown. */
    public static String getMacAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getMacAddress();
    }

    /** The MAC address (BSSID) of the Wi-Fi access point, or null when not on Wi-Fi. */
    public static String getRouterMac(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getBSSID();
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }
}
