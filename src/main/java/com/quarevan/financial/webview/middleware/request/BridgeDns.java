/*
 * Resolves host names for an OkHttp client. It tries the library's HTTP DNS when HttpDnsHelper
 * says the request URL should use it. Otherwise, or when that lookup gives an empty answer, it
 * falls back to the system resolver.
 */
package com.quarevan.financial.webview.middleware.request;

import com.lanrovan.android.financelib.http.HttpDnsHelper;
import com.lanrovan.android.httpclient.WacDns;
import com.lanrovan.android.httpclient.WacHttp;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class BridgeDns implements Dns {

    private WacDns wacDns;
    private final String url;

    /**
     * The URL is fixed at construction, so the choice to use HTTP DNS depends on the request URL
     * and not on the hostname passed to lookup.
     */
    BridgeDns(String url) {
        this.url = url;
        this.wacDns = new WacDns(WacHttp.getInstance().getDnsConfig());
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> server = null;
        if ((HttpDnsHelper.getInstance().shouldUseHttpDns(url))) {
            server = wacDns.lookup(hostname);
        }

        // Fall back to the system resolver when HTTP DNS is off or yields nothing
        if (server == null || server.isEmpty()) {
            // If the system resolver also fails, its UnknownHostException propagates to OkHttp as
            // a failed call.
            server = Dns.SYSTEM.lookup(hostname);
        }
        return server;
    }
}
