/*
 * Classifies the active connection into one of its int codes using ConnectivityManager and, for
 * mobile data, TelephonyManager's subtype and roaming state. DeviceInfoUtils turns these codes
 * into text labels.
 */
package com.lanrovan.android.thana.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * getNetworkType returns NETWORK_UNKNOWN when there is no active network, so this code does
     * not come from that method.
     */
    public static final int NETWORK_OFF = 0;

    public static final int NETWORK_WIFI = 1;

    public static final int NETWORK_2G = 2;

    public static final int NETWORK_3G = 3;

    public static final int NETWORK_4G = 4;

    public static final int NETWORK_UNKNOWN = -1;

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        // Any exception thrown while reading the active network, such as a SecurityException, is
        // reported as NETWORK_UNKNOWN instead of being propagated.
        try {
            networkInfo = manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return NETWORK_UNKNOWN;
        }
        if (networkInfo == null) {
            return NETWORK_UNKNOWN;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The subtype is one of TelephonyManager's NETWORK_TYPE values and is compared only in
            // the mobile branch.
            int networkType = networkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A connection reaches 3G or 4G only when it is not roaming. For example, LTE while
            // roaming fails every test below and reaches the final else, which returns NETWORK_2G.
            if (networkType == TelephonyManager.NETWORK_TYPE_LTE
                    && !telephonyManager.isNetworkRoaming()) {
                return NETWORK_4G;
            } else if ((networkType == TelephonyManager.NETWORK_TYPE_UMTS
                    || networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0)
                    && !telephonyManager.isNetworkRoaming()) {
                return NETWORK_3G;
            } else if ((networkType == TelephonyManager.NETWORK_TYPE_GPRS
                    || networkType == TelephonyManager.NETWORK_TYPE_EDGE
                    || networkType == TelephonyManager.NETWORK_TYPE_CDMA)
                    && !telephonyManager.isNetworkRoaming()) {
                return NETWORK_2G;
            } else {
                // Every mobile subtype not matched above, including any roaming connection, is
                // classed as 2G.
                return NETWORK_2G;
            }
        }
        // Active networks that are neither Wi-Fi nor mobile, for example Ethernet, end here.
        return NETWORK_UNKNOWN;
    }

}
