package com.quarevan.financial.discovery.data.cache;

import com.orhanobut.hawk.Hawk;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

public class HawkCache implements Cache {

    @Override
    public void setNotifyClosed(boolean closed) {
        Hawk.put(prefixKey("DISCOVERY_NOTIFY_CLOSED"), Boolean.valueOf(closed));
    }

    @Override
    public boolean getNotifyClosed() {
        // Reads false when the key is absent; otherwise returns the stored value, with false as
        // the default.
        return Hawk.get(prefixKey("DISCOVERY_NOTIFY_CLOSED")) == null ?
                false : Hawk.get(prefixKey("DISCOVERY_NOTIFY_CLOSED"), false).booleanValue();
    }

    // Keys are stored per host session when one is available
    private String prefixKey(String key) {
        // With no host extractor, or when the user is not signed in, the bare key is used, so the flag is
        // shared.
        if (SDKManager.getInstance().getHostInfo() == null) {
            return key;
        }

        final HostInfoExtractor extractor = SDKManager.getInstance().getHostInfo();
        if (!extractor.isLogin()) {
            return key;
        }

        // Example: sid "s1" gives the key "s1-DISCOVERY_NOTIFY_CLOSED".
        String sid = extractor.getToken();
        return sid + "-" + key;
    }
}
