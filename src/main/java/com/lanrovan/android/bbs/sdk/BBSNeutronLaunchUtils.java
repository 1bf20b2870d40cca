package com.lanrovan.android.bbs.sdk;

import android.app.Activity;

import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;

/** The forum pages the "me" tab opens, each an nt://sdk-bbs2 link handed to the app's router. */
public class BBSNeutronLaunchUtils {

    private static void open(Activity activity, String page) {
        BBSLibLaunchUtils.openUrl(activity, "nt://sdk-bbs2/" + page);
    }

    /** The "more groups" entry of the "jz" home tab: the groups page. */
    public static void openNeutronPage(Activity activity) {
        open(activity, "group");
    }

    public static void openMyGroup(Activity activity) {
        open(activity, "my-group");
    }

    public static void openMyPost(Activity activity) {
        open(activity, "my-post");
    }

    public static void openMyAttention(Activity activity) {
        open(activity, "my-attention");
    }

    public static void openMyFans(Activity activity) {
        open(activity, "my-fans");
    }

    public static void openMessage(Activity activity) {
        open(activity, "message");
    }

    public static void openMyQa(Activity activity) {
        open(activity, "my-qa");
    }

    public static void openCollection(Activity activity) {
        open(activity, "collection");
    }

    public static void openSuggestion(Activity activity) {
        open(activity, "suggestion");
    }

    public static void openBrotherApp(Activity activity) {
        open(activity, "brother-app");
    }

    public static void openSetting(Activity activity) {
        open(activity, "setting");
    }

    public static void openUserInfo(Activity activity) {
        open(activity, "user-info");
    }
}
