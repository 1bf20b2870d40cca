package com.quarevan.financial.dev;

import com.quarevan.financial.app.UrlCenter;

/** Which server environment the app talks to (UrlCenter's hosts, switched on the env setting screen). */
public class DevUtil {

    /** Production while UrlCenter's api host is the release one. */
    public static boolean isProdEnv() {
        return "https://8.finapp.example".equals(UrlCenter.apiHost);
    }
}
