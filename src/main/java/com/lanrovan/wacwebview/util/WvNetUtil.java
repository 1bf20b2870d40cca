package com.lanrovan.wacwebview.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Network state for the web container.
 */
public final class WvNetUtil {
    private WvNetUtil() {
    }

    /** Connected, judged from the SDK's application context. */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(SDKManager.getInstance().getContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** The active connection is Wi-Fi. */
    public static boolean isWifi() {
        NetworkInfo info = activeNetwork(SDKManager.getInstance().getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
