/*
 * Keeps routing entries keyed by their source address and answers lookups about them. put stores a
 * RouterInfo under its source field, replacing any earlier entry with the same source. Each getter
 * returns the matching field, or null when the source has no entry, while needAuth and needLogin
 * return false in that case.
 */
package com.lanrovan.android.neutron.vo;

import java.util.HashMap;
import java.util.Map;

public class RouterConfig {
    /**
     * key: 原地址 value: RouterInfo
     */
    private final Map<String, RouterInfo> mRouterMap = new HashMap<>();

    public RouterInfo getRouter(String source) {
        return mRouterMap.get(source);
    }
    /**
     * 原地址的类型
     *
     * @param source 原地址
     * @return source type
     */
    public String getSourceType(String source) {
        if (mRouterMap.containsKey(source)) {
            return mRouterMap.get(source).sourceType;
        }
        return null;
    }

    /**
     * 目标地址
     *
     * @param source 原地址
     * @return target
     */
    public String getTargetCode(String source) {
        if (mRouterMap.containsKey(source)) {
            return mRouterMap.get(source).target;
        }
        return null;
    }

    /**
     * 目标地址的类型
     *
     * @param source 原地址
     * @return target type
     */
    public String getTargetType(String source) {
        if (mRouterMap.containsKey(source)) {
            return mRouterMap.get(source).targetType;
        }
        return null;
    }

    public boolean needAuth(String source) {
        // containsKey is checked first so that an unknown source gives false instead of reading a
        // flag from a null RouterInfo.
        return mRouterMap.containsKey(source) && getRouter(source).needAuth;
    }

    public boolean needLogin(String source) {
        return mRouterMap.containsKey(source) && getRouter(source).needLogin;
    }

    public void put(RouterInfo routerInfo) {
        mRouterMap.put(routerInfo.source, routerInfo);
    }
}
