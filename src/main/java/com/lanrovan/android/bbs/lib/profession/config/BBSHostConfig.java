package com.lanrovan.android.bbs.lib.profession.config;

/** The forum server's host; the app sets it (UrlCenter) for its environment. */
public class BBSHostConfig {
    private static String host = "";

    public static void setHost(String bbsHost) {
        host = bbsHost == null ? "" : bbsHost;
    }

    public static String getHost() {
        return host;
    }
}
