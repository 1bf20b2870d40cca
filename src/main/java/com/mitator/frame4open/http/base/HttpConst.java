package com.mitator.frame4open.http.base;

/**
 * Settings of the video Q&A service: the app id the host registers, the forwarding key the service
 * hands out with its config, and whether the production environment is used.
 */
public class HttpConst {
    public static String APPID = "";
    public static String APPKEY = "";
    public static boolean IS_FORPRODUCTION = true;
}
