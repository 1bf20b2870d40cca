package com.quavovia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavovia.Frame;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.net.URI;

/**
 * Network state and the HTTP connection the old tasks send through.
 */
public class NetWrapper {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(Frame.getAppContext());
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork(Frame.getAppContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The active network's type name ("WIFI", "MOBILE"), or "" when offline. */
    public static String getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "" : info.getTypeName();
    }

    public static int getDefaultPortByScheme(String scheme) {
        return "https".equalsIgnoreCase(scheme) ? 443 : 80;
    }

    /**
     * Sends the request to the host of uri (on its own port, else the given one), with the given
     * connect and read timeout in milliseconds.
     */
    public static HttpResponse setupNewHttpConnetion(URI uri, HttpUriRequest request, int timeout, int port)
            throws Exception {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        HttpConnectionParams.setConnectionTimeout(params, timeout);
        HttpConnectionParams.setSoTimeout(params, timeout);
        int p = uri.getPort() > 0 ? uri.getPort() : port;
        org.apache.http.HttpHost host = new org.apache.http.HttpHost(uri.getHost(), p, uri.getScheme());
        return client.execute(host, request);
    }
}
