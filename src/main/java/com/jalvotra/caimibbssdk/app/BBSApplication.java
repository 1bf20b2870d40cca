package com.jalvotra.caimibbssdk.app;

import android.content.Context;
import android.content.Intent;

import com.jalvotra.caimibbssdk.UrlIntercepter;
import com.jalvotra.caimibbssdk.app.activity.BBSBrowseActivity;
import com.jalvotra.caimibbssdk.utils.BBSLinkProcessor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The forum SDK's settings: the forum and asset hosts, the URL interceptor of the forum home, and
 * the signed-in state it reads from the SDK manager.
 */
public final class BBSApplication {
    private static String bbsHost = "https://bbs.main.example";
    private static String zichanHost = "https://zichan.main.example";
    private static boolean enabled = true;
    private static UrlIntercepter urlInterceptor;

    static {
        // "lanrovan://threadReply?tid=..&repquote=.." links open the reply screen.
        UrlDistributor.register(new BBSLinkProcessor(), "threadReply", "lanrovan");
    }

    private BBSApplication() {
    }

    /** Forum server, without a trailing slash; API paths are joined to it with "/". */
    public static String getBbsHost() {
        return bbsHost;
    }

    public static void setBbsHost(String host) {
        bbsHost = host;
    }

    /** Asset server, without a trailing slash. */
    public static String getZichanHost() {
        return zichanHost;
    }

    public static void setZichanHost(String host) {
        zichanHost = host;
    }

    /** Whether the forum is fully enabled in this host; when not, home shows a sign-in button. */
    public static boolean getEnabled() {
        return enabled;
    }

    public static boolean isLoggedIn() {
        return SDKManager.getInstance().getUserInfo().isLoggedIn();
    }

    /** The forum id of the signed-in user's own portfolio plate ("" when signed out). */
    public static String getPortfolioPlateIdKey() {
        long uid = SDKManager.getInstance().getUserInfo().getUid();
        return uid == 0 ? "" : "portfolio_" + uid;
    }

    public static void setUrlInterceptor(UrlIntercepter interceptor) {
        urlInterceptor = interceptor;
    }

    public static UrlIntercepter getUrlInterceptor() {
        return urlInterceptor;
    }

    /** Opens url in the forum browser. */
    public static Intent buildBbsIntent(Context context, String url) {
        Intent intent = new Intent(context, BBSBrowseActivity.class);
        intent.putExtra("from_url", url);
        return intent;
    }
}
