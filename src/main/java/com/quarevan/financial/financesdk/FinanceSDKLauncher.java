/*
 * Holds the host Application and manages the WebView cookie store. cookieSync writes the access
 * and refresh tokens as cookies for a domain derived from a URL, and clearCookie wipes all
 * cookies. Static accessors let other classes reach the private app field and clearCookie. As a
 * HostLifecycleProvider it hands out a LauncherLifecycleCallback bound to this launcher.
 */
package com.quarevan.financial.financesdk;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import unnamed.ApplicationLifecycleCallback;
import unnamed.BooleanCallback;
import unnamed.HostLifecycleProvider;
import unnamed.LauncherLifecycleCallback;

public class FinanceSDKLauncher implements HostLifecycleProvider{
    private Application mApp;

    public static Application getApp(FinanceSDKLauncher launcher) {
        return launcher.mApp;
    }

    public static void setApp(FinanceSDKLauncher launcher, Application mApp) {
        launcher.mApp = mApp;
    }

    public static void callClearCookie(FinanceSDKLauncher launcher) {
        launcher.clearCookie();
    }

    private void clearCookie() {

        // Passes mApp, so setApp should have stored the Application before this is called.
        CookieSyncManager.createInstance(mApp);
        CookieManager cm = CookieManager.getInstance();
        // From Lollipop on, removal is asynchronous and reports through the callback. Older levels
        // use the synchronous removeAllCookie.
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP)
        {
            cm.removeAllCookies(new BooleanCallback());
        }
        else
        {
            cm.removeAllCookie();
        }

    }

    public static void cookieSync(String url, final Context context, final String accessToken, final String refreshToken) throws Exception  {

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // All three cookies are set on the same derived domain, as worked through in getDomain.
        final String domain = getDomain(url);
        // A null token becomes an empty value, for example "access_token=" instead of
        // "access_token=null". The same access token is also written under the name wctk.
        final String accessCookie = "access_token=".concat(accessToken==null?"":accessToken);
        final String wctkAccessCookie = "wctk=".concat(accessToken==null?"":accessToken);
        final String refreshCookie = "refresh_token=".concat(refreshToken==null?"":refreshToken);

        cookieManager.setCookie(domain, accessCookie);
        cookieManager.setCookie(domain, wctkAccessCookie);
        cookieManager.setCookie(domain, refreshCookie);

        // Flushes the cookies just set so that the WebView's cookie store holds them.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Keeps a host that has exactly one dot, and otherwise drops the first label while keeping its
     * leading dot. For example, "example.com" stays "example.com" and "api.m.example.com" becomes
     * ".m.example.com". A host with no dot makes substring(-1, ...) throw, and a URL with no host
     * throws on indexOf; both land in the catch and return "".
     */
    private static String getDomain(String url) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            int dot = host.indexOf(".");
            if (dot >= 0 && dot == host.lastIndexOf(".")) {
                return host;
            }
            return host.substring(dot, host.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public ApplicationLifecycleCallback getHostLifecycleCallback() {
        return new LauncherLifecycleCallback(this);
    }
}
