package com.lanrovan.android.neutron;

import com.lanrovan.android.neutron.exception.NeutronException;
import com.lanrovan.android.neutron.router.ErrorInfo;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutron.vo.NeutronConfig;

/** Url → route key (router config) → proxy (route table NeutronManages, read by reflection). */
public class NeutronMethodMap {
    private static final NeutronMethodMap INSTANCE = new NeutronMethodMap();
    private java.util.Map proxyMap;

    public static NeutronMethodMap getInstance() {
        return INSTANCE;
    }

    public synchronized INeutronProxy getProxy(String url) throws NeutronException {
        NeutronConfig config = NeutronConfigManage.getInstance().getConfig();
        String key = config == null ? null : config.getRouter().getTargetCode(url);
        if (key == null) {
            throw new NeutronException(new NeutronError(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode(), ErrorInfo.TARGET_NOT_IMPLEMENT.getMessage()));
        }
        if (proxyMap == null) {
            try {
                Object manages = Class.forName("com.lanrovan.android.neutron.NeutronManages").newInstance();
                proxyMap = (java.util.Map) manages.getClass().getField("proxyMap").get(manages);
            } catch (Exception e) {
                throw new NeutronException(new NeutronError(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode(), String.valueOf(e)));
            }
        }
        return (INeutronProxy) proxyMap.get(key);
    }
}
