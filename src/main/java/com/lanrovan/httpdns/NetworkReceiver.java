package com.lanrovan.httpdns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;

import unnamed.DnsResolver;
import unnamed.NetworkChangeCallback;
import unnamed.NetworkType;

/**
 * Tells the resolver whenever the connection changes, so it can drop addresses of the old
 * network: through a default-network callback from API 24, through the connectivity broadcast
 * before.
 */
public final class NetworkReceiver extends BroadcastReceiver {
    public static volatile DnsResolver listener;

    /** Registers for connectivity changes and returns the current network, or null if unknown. */
    public static NetworkType register(Context context, DnsResolver resolver) {
        listener = resolver;
        Context app = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(new NetworkChangeCallback(cm));
        } else {
            app.registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? null : getNetworkType(info.getType(), info.getExtraInfo());
    }

    /**
     * Status 2 for Wi-Fi, 3 for any other connection; on a mobile connection the access point
     * name the carrier gives tells the networks apart.
     */
    public static NetworkType getNetworkType(int type, String extraInfo) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return new NetworkType(2, 0);
        }
        return new NetworkType(3, extraInfo == null ? 0 : extraInfo.toLowerCase(Locale.US).hashCode());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DnsResolver resolver = listener;
        if (resolver == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        resolver.onNetworkChanged(info == null ? NetworkType.NONE : getNetworkType(info.getType(), info.getExtraInfo()));
    }
}
