/*
 * Maps the active network's connection state and type to an integer code, and treats any non-zero
 * code as available.
 */
package com.lanrovan.android.creditguardsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetUtils {
    private NetUtils() {

    }

    /**
     * 注意：需要 permission android.permission.ACCESS_NETWORK_STATE
     *
     * @return type: 0 -> NONE, 1 -> WIFI, 2 -> GPRS, 3 -> EDGE, 4 -> OTHER
     * MOBILE, 99 -> UNKNOWN
     */
    public static int getNetworkType(Context context) {
        int netType = 0;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ((connMgr == null) ? null : connMgr
                .getActiveNetworkInfo());
        if (networkInfo != null) {
            // Only a connected network is classified by type; CONNECTING gives 99 and any other
            // state 0, as does having no active network or no ConnectivityManager.
            if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                final int netWifi = 1, netGprs = 2, netEdge = 3, netOther = 4;
                if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                    netType = netWifi;
                } else if (ConnectivityManager.TYPE_MOBILE == networkInfo
                        .getType()) {
                    // Mobile subtypes are matched by name after upper-casing, GPRS before EDGE;
                    // any other mobile subtype, such as LTE, counts as 4.
                    String subtypeName = networkInfo.getSubtypeName().toUpperCase();
                    if (subtypeName.indexOf("GPRS") >= 0) {
                        netType = netGprs;
                    } else if (subtypeName.indexOf("EDGE") >= 0) {
                        netType = netEdge;
                    } else {
                        netType = netOther;
                    }
                } else {
                    // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, is
                    // reported as unknown (99).
                    netType = 99;
                }
            } else {
                if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                    // 网络有状态变化
                    netType = 99;
                } else {
                    // 无网络
                    netType = 0;
                }
            }
        }
        return netType;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A CONNECTING network (99) counts as available, since only 0 means none.
        return getNetworkType(context) != 0;
    }
}
