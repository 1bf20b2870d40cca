// Stand-in for the Alibaba HTTPDNS SDK (not served by any registry): the members the app calls.
// There is no HTTPDNS server here, so no host ever has a resolved address and callers fall back to
// the system resolver.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpDnsService {
    private final Map<String, String> resolved = Collections.synchronizedMap(new HashMap<String, String>());
    private final List<String> preResolveHosts = new ArrayList<>();
    private boolean expiredIpEnabled;
    private boolean preResolveAfterNetworkChanged;
    private boolean cachedIpEnabled;
    private boolean httpsRequestEnabled;

    public void setExpiredIPEnabled(boolean enabled) {
        expiredIpEnabled = enabled;
    }

    public void setPreResolveAfterNetworkChanged(boolean enabled) {
        preResolveAfterNetworkChanged = enabled;
    }

    public void setCachedIPEnabled(boolean enabled) {
        cachedIpEnabled = enabled;
    }

    public void setHTTPSRequestEnabled(boolean enabled) {
        httpsRequestEnabled = enabled;
    }

    public synchronized void setPreResolveHosts(ArrayList<String> hosts) {
        preResolveHosts.clear();
        preResolveHosts.addAll(hosts);
    }

    /** The address already resolved for host, or null when there is none. */
    public String getIpByHostAsync(String host) {
        return host == null ? null : resolved.get(host);
    }
}
