package com.lanrovan.lib.common.assist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state helpers.
 */
public class Network {

    /** No connection. */
    public static final int TYPE_NONE = 0;
    /** Wi-Fi. */
    public static final int TYPE_WIFI = 1;
    /** Any other (mobile) connection. */
    public static final int TYPE_MOBILE = 2;

    /**
     * The active connection type: {@link #TYPE_WIFI}, {@link #TYPE_MOBILE} or {@link #TYPE_NONE}.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
