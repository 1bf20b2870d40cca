package com.lanrovan.android.httpclient;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the in-house library's HTTP DNS resolver (not in the tree): hosts added with addHost
 * are resolved here, by the system lookup (InetAddress) instead of the maker's DNS service; any
 * other host gets no addresses, so callers fall back to their own resolver.
 */
public final class WacDns {
    private final WacHttp.DnsConfig config;

    public WacDns(WacHttp.DnsConfig config) {
        this.config = config;
    }

    public static void addHost(String host) {
        WacHttp.getInstance().getDnsConfig().hosts.add(host);
    }

    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (!config.hosts.contains(hostname)) {
            return Collections.emptyList();
        }
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
