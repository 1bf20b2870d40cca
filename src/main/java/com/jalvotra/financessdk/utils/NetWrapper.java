package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvotra.financessdk.JalvotraFundEnv;

/**
 * Network state of the device, read through the SDK's app context.
 */
public class NetWrapper {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) JalvotraFundEnv.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
