package com.lanrovan.android.bbs.lib.profession.config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * How the host runs the forum: for a VIP client, with its own page titles, channel rules, and
 * whether it runs as an SDK inside another app (SDK mode).
 */
public class BBSLibConfig {
    private static boolean forVip;
    private static boolean keepsPageTitle;
    private static boolean sdkMode;
    private static String env;
    private static Set<String> brotherAppHiddenChannels = new HashSet<String>();

    /** The server environment the host runs the forum against (as the host's own env), for React pages. */
    public static void setEnv(String value) {
        env = value;
    }

    public static String getEnv() {
        return env;
    }

    public static void setForVip(boolean vip) {
        forVip = vip;
    }

    /** A VIP host shows a reduced "me" tab. */
    public static boolean isForVip() {
        return forVip;
    }

    public static void setKeepsPageTitle(boolean keep) {
        keepsPageTitle = keep;
    }

    public static boolean keepsPageTitle() {
        return keepsPageTitle;
    }

    public static void setBrotherAppHiddenChannels(Set<String> channels) {
        brotherAppHiddenChannels = channels == null ? new HashSet<String>() : new HashSet<String>(channels);
    }

    public static Set<String> getBrotherAppHiddenChannels() {
        return Collections.unmodifiableSet(brotherAppHiddenChannels);
    }

    public static void setSdkMode(boolean mode) {
        sdkMode = mode;
    }

    /** In SDK mode the tabs show the posting button and the SDK-mode entry buttons. */
    public static boolean isSdkMode() {
        return sdkMode;
    }
}
