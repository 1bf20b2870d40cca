/*
 * Handles links whose scheme and host name the home screen. A tab query parameter naming an
 * indexed tab switches to that tab through HomeTabSwitchHelper. Otherwise, a url parameter is
 * decoded, checked against allowed targets and opened. Tab names come from HomeChildTab.
 */
package com.quarevan.financial.util.tab_switch;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.lanrovan.android.financelib.tools.FinanceLink;

import java.net.URLDecoder;

public final class HomeTabLinkParser {

    public static void handleLink(Context context, Uri uri) {
        if (!isHomeLink(uri)) {
            return;
        }
        String qTab = uri.getQueryParameter("tab");
        HomeChildTab tab = findTab(qTab);
        // FUND matches by name but is not indexed, so tab=fund falls through to the url branch, as
        // does an unknown or absent tab.
        if (tab != null && tab.isIndexed()) {
            HomeTabSwitchHelper.switchTab(context, tab);
        } else {
            // The value returned by getQueryParameter is decoded again here; a missing parameter
            // makes URLDecoder throw, which decodeUrl turns into null.
            String url = decodeUrl(uri.getQueryParameter("url"));
            if (!TextUtils.isEmpty(url) && isAllowedTarget(url)) {
                FinanceLink.open(context, url);
            }
        }
    }

    private static boolean isHomeLink(Uri uri) {
        if (uri == null) {
            return false;
        }

        if (TextUtils.isEmpty(uri.toString())) {
            return false;
        }

        String scheme = uri.getScheme();
        String host = uri.getHost();
        return "wacaifinance".equals(scheme) && "home".equals(host);
    }

    /**
     * http and https targets must pass the trusted-host check. Any other scheme is allowed unless
     * it is javascript or file, a url with no scheme counts as allowed, and a parse failure
     * rejects the target.
     */
    private static boolean isAllowedTarget(String url) {
        try {
            Uri target = Uri.parse(url);
            String scheme = target.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return FinanceLinkManager.isTrustedHost(target);
            }
            return !"javascript".equalsIgnoreCase(scheme) && !"file".equalsIgnoreCase(scheme);
        } catch (Exception e) {
            return false;
        }
    }

    private static HomeChildTab findTab(String tabName) {
        if (TextUtils.isEmpty(tabName)) {
            return null;
        }

        for (HomeChildTab tab : HomeChildTab.values()) {
            // Matching ignores case, so tab=Asset selects ASSET.
            if (tabName.equalsIgnoreCase(tab.tabName)) {
                return tab;
            }
        }

        return null;
    }

    private static String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception ignore) {
            // missing or malformed url yields null
        }
        return null;
    }
}
