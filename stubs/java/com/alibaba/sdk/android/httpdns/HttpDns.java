// Stand-in for the Alibaba HTTPDNS SDK (not served by any registry): the members the app calls.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HttpDns {
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    /** One service per account, created on first use. */
    public static synchronized HttpDnsService getService(Context context, String accountId, String secretKey) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new HttpDnsService();
            SERVICES.put(accountId, service);
        }
        return service;
    }
}
