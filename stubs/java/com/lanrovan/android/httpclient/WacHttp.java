package com.lanrovan.android.httpclient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the maker's in-house HTTP client library (not in the tree): the one shared OkHttp
 * client callers derive their own clients from, and the HTTP DNS settings.
 */
public final class WacHttp {
    private static final WacHttp INSTANCE = new WacHttp();

    private final OkHttpClient client = new OkHttpClient();
    private final DnsConfig dnsConfig = new DnsConfig();

    private WacHttp() {
    }

    public static WacHttp getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public DnsConfig getDnsConfig() {
        return dnsConfig;
    }

    /** The hosts HTTP DNS resolves (WacDns.addHost). */
    public static final class DnsConfig {
        final Set<String> hosts = new CopyOnWriteArraySet<>();
    }
}
