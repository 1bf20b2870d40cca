/*
 * Routes app URLs to screens and actions through one shared Processor, which registerUrlRoutes
 * hands to UrlDistributor for http, https and a fixed set of custom scheme and host pairs. When a
 * URL arrives, the processor first acts on a ClearUserInfoEvent passed as params. It then parses
 * the URL and compares scheme and host case-insensitively through matchesRoute, opening login, the
 * forum, trade records or tabs, or starting the share flow. Anything unmatched goes to
 * WcbUrlDispatchEvent. registerUrlRoutes must run before UrlDistributor can deliver these URLs
 * here, while the other static helpers open screens or dispatch URLs directly.
 */
package com.quarevan.financial.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lanrovan.webview.WebViewSDK;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;
import com.quarevan.financial.Frame;
import com.quarevan.financial.financesdk.event.ClearUserInfoEvent;
import com.jalvotra.financessdk.manager.BroadcastManager;
import com.quarevan.financial.financesdk.open.IExtensionRequestActionListener;
import com.quarevan.financial.push.WcbUrlDispatchEvent;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.tab_switch.HomeTabLinkParser;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ObjectResultData;
import com.lanrovan.lib.link.result.ResultData;

/**
 * 描述：路由工具类
 */
public final class RouteUtil {

    public interface Scheme {

    }

    public interface Host {
    }

    public static void registerUrlRoutes() {
        // One instance serves every registration below, so each registered host needs a branch
        // here or it lands in the final fallback.
        Processor processor = new Processor() {
            @Override
            public ResultData process(Context context, String url, Object params) {
                //如果携带了清除用户信息网络事件的修改，执行清除用户信息相关操作，
                // 并且如果有错误信息，则展示
                if (params != null && params instanceof ClearUserInfoEvent) {
                    // Logout and the optional reason toast run before the URL is examined, so they
                    // happen even when the URL is empty or matches no route.
                    UserCenterHelper.logout();
                    String reason = ((ClearUserInfoEvent) params).getReason();
                    if (!TextUtils.isEmpty(reason)) {
                        Frame.getInstance().showToast(reason);
                    }
                }
                // url must be non-null; trimming makes a whitespace-only URL count as empty, which
                // ends with NilResultData.
                url = url.trim();
                if (TextUtils.isEmpty(url)) {
                    return new NilResultData();
                }

                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return new NilResultData();
                }

                String scheme = uri.getScheme();
                String host = uri.getHost();
                if (matchesRoute("lanrovan", "login", scheme, host)) {
                    LoginUtil.createLoginIntent(context, new IExtensionRequestActionListener() {
                        @Override
                        public void onRequestAction(int requestCode, int resultCode, Bundle data) {
                            // Any result code other than RESULT_OK, including a cancel, is
                            // broadcast as a login failure.
                            String action = resultCode == Activity.RESULT_OK ? "login_success" : "login_failure";
                            BroadcastManager.sendLocalBroadcastAction(context, action);
                        }

                        @Override
                        public void onExtensionRequestDone() {
                        }
                    });
                } else if (matchesRoute("lanrovan", "bbs.home", scheme, host)) {
                    IntentHelper.openBbsHomepage(context);
                } else if (matchesRoute("lanrovan", "tradehistory", scheme, host)) {
                    IntentHelper.openTransactionRecord(context);
                } else if (matchesRoute("wacaifinance", "tradehistory", scheme, host)) {
                    IntentHelper.openTransactionRecord(context);
                } else if (matchesRoute("wacaifinance", "assets", scheme, host)) {
                    IntentHelper.openAssetTab(context);
                } else if (matchesRoute("wacaifinance", "fundlist", scheme, host)) {
                    // fundlist and p2plist call the same market tab method and differ only in the
                    // index passed, 2 here and 1 below.
                    IntentHelper.openMarketTab(context, 2);
                } else if (matchesRoute("wacaifinance", "p2plist", scheme, host)) {
                    IntentHelper.openMarketTab(context, 1);
                } else if (matchesRoute("get", "money_color_config", scheme, host)) {
                    // The only route that returns a value; every other path ends with
                    // NilResultData.
                    return new ObjectResultData(false);
                } else if (matchesRoute("lanrovan", "share", scheme, host) ||
                        matchesRoute("wacaimsupermarket", "share", scheme, host)) {
                    // The whole trimmed URL is passed on, so ShareUtil reads the scheme and query
                    // parameters again itself.
                    ShareUtil.shareUrl(context, url);
                } else if (RouteUtil.matchesRoute("wacaifinance", "home", scheme, host)) {
                    HomeTabLinkParser.handleLink(context, uri);
                }else {
                    try {
                        new WcbUrlDispatchEvent((Activity) context, url).dispatch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return new NilResultData();
            }
        };

        // The web schemes are registered with a null host, while each call below names one host
        // followed by the schemes it is registered under.
        UrlDistributor.register(processor, null, "http", "https");
        UrlDistributor.register(processor, "bbs.home", "lanrovan");
        UrlDistributor.register(processor, "share", "wacaimsupermarket", "wacaifinance", "lanrovan");
        UrlDistributor.register(processor, "login", "lanrovan");
        UrlDistributor.register(processor, "assets", "wacaifinance");
        UrlDistributor.register(processor, "tradehistory", "wacaifinance", "lanrovan");
        // fundListActivity has no branch in the processor, so unlike fundlist it goes to
        // WcbUrlDispatchEvent.
        UrlDistributor.register(processor, "fundListActivity", "wacaifinance");
        UrlDistributor.register(processor, "fundlist", "wacaifinance");
        UrlDistributor.register(processor, "p2plist", "wacaifinance");
        UrlDistributor.register(processor, "home", "wacaifinance");
        UrlDistributor.register(processor, "news", "wacaifinance");
        UrlDistributor.register(processor, "gotonew", "wacaifinance");
        UrlDistributor.register(processor, "treasure", "lanrovan");
        UrlDistributor.register(processor, "gotoFAQ", "wacaifinance");
        UrlDistributor.register(processor, "gotopositiondetail", "wacaifinance");
        UrlDistributor.register(processor, "gotolicaijin", "wacaifinance");
        UrlDistributor.register(processor, "money_color_config", "get");
        UrlDistributor.register(processor, "normalRedeem", "wacaimsupermarket");
    }

    /**
     * Returns false when either target is empty; a null scheme or host also gives false, because
     * equalsIgnoreCase(null) is false. Example: ("wacaifinance", "home", "WacaiFinance", "HOME")
     * gives true.
     */
    public static boolean matchesRoute(String targetScheme, String targetHost, String scheme, String host) {
        if (TextUtils.isEmpty(targetScheme) || TextUtils.isEmpty(targetHost)) {
            return false;
        }
        return targetScheme.equalsIgnoreCase(scheme) && targetHost.equalsIgnoreCase(host);
    }

    /**
     * Compares against the two names ignoring case; a null host gives false.
     */
    public static boolean isFinanceHost(String host) {
        return "wacaifinance".equalsIgnoreCase(host) || "wacaimsupermarket".equalsIgnoreCase(host);
    }

    /** The card guard's dashboard. */
    public static void openCreditGuard(Activity activity) {
        UIHelper.startCreditGuard(activity);
    }

    /** url in the app's web view screen; it shows the page's own title. */
    public static void openWebPage(Activity activity, String url, String title, String desc) {
        WebViewSDK.open(activity, url);
    }

    /**
     * 跳转到对应的URL
     * @param activity 当前界面
     * @param url url
     */
    public static boolean dispatchUrl(Activity activity, String url) {
        // Unlike the processor's fallback, this reports the dispatch outcome to the caller, and it
        // returns false when dispatch throws.
        WcbUrlDispatchEvent dispatchEvent = new WcbUrlDispatchEvent(activity, url, false, 0);
        try {
            return dispatchEvent.dispatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
