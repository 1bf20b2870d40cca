/*
 * Static registry from app name to host prefix, read by RpcCall.url; an unregistered name yields
 * null, which is appended as the text "null".
 */
package com.lanrovan.idl.client;

import java.util.HashMap;
import java.util.Map;

public class RpcAppLocation {

    private RpcAppLocation() {
    }

    private static Map<String, String> mHosts = new HashMap<String, String>();

    public static String get(String appName) {
        return mHosts.get(appName);
    }

    public static void put(String appName, String host) {
        mHosts.put(appName, host);
    }

}
