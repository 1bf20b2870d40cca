package com.mitator.frame4open.http.base;

/**
 * Settings of the video Q&A service: the app id the host registers, the forwarding key the service
 * hands out with its config, whether the production environment is used, and the platform host
 * of each environment (setURL picks one).
 */
public class HttpConst {
    public static String APPID = "";
    public static String APPKEY = "";
    public static boolean IS_FORPRODUCTION = true;
    public static String TEST_URL = "https://test-open.ttd-video.example";
    public static String PRODUCTION_URL = "https://open.ttd-video.example";
    public static String BASE_URL = PRODUCTION_URL;

    public static void setURL(boolean isdebug) {
        IS_FORPRODUCTION = !isdebug;
        BASE_URL = isdebug ? TEST_URL : PRODUCTION_URL;
    }
}
