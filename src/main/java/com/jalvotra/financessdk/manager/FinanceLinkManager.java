/*
 * Registers link processors with UrlDistributor and decides how an in-app URI gets opened.
 * registerLoginHandlers wires a login processor and an http/https processor, then calls
 * registerUrlHandlers for the wacaimsupermarket action hosts and the lanrovan "share" host.
 * MyProcessor turns those links into a UrlDispatchEvent on the calling Activity and opens an
 * update page if dispatch throws. openUri tries the Router first, then falls back to JumpLink, and
 * reports whether the link was consumed. LoginProcessor and LoginResultListener turn a login link
 * into a login request whose outcome is later broadcast as an action string.
 */
package com.jalvotra.financessdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.UrlDispatchEvent;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.open.IExtensionRequestActionListener;
import com.jalvotra.financessdk.router.Router;
import com.jalvotra.financessdk.utils.Helper;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ResultData;
import com.lanrovan.wacwebview.WVSdkApplication;

/**
 * App内跳转管理Manager
 */

public final class FinanceLinkManager {

    public static final String TAG = FinanceLinkManager.class.getSimpleName();

    // for login处理跳转
    public static void registerLoginHandlers() {
        // Links with host "login" under the "lanrovan" scheme start a login request instead of
        // opening a page.
        UrlDistributor.register(new LoginProcessor(), "login", "lanrovan");
        // Both http and https are registered with a null host to a MyProcessor instance separate
        // from the one registerUrlHandlers creates.
        UrlDistributor.register(new MyProcessor(), null, "http", "https");
        // Because of this call, registerLoginHandlers by itself installs every processor this
        // class registers.
        registerUrlHandlers();
    }


    /**
     * Every wacaimsupermarket action host, plus "share" under lanrovan, goes to one shared processor
     * instance.
     */
    public static void registerUrlHandlers() {
        MyProcessor processor = new MyProcessor();
        UrlDistributor.register(processor, "buy", "wacaimsupermarket");
        UrlDistributor.register(processor, "normalRedeem", "wacaimsupermarket");
        UrlDistributor.register(processor, "callback", "wacaimsupermarket");
        UrlDistributor.register(processor, "close", "wacaimsupermarket");
        UrlDistributor.register(processor, "share", "wacaimsupermarket");
        UrlDistributor.register(processor, "share", "lanrovan");

    }


    /**
     * A null scheme yields false, because equals is called on the literal rather than on the
     * argument.
     */
    public static boolean isHttpScheme(String scheme) {
        return "http".equals(scheme) || "https".equals(scheme);
    }

    public static boolean isAppScheme(String scheme) {
        return "lanrovan".equals(scheme) || "moneymgr".equals(scheme)
                || "wacaifinance".equals(scheme) || "wacaimsupermarket".equals(scheme);
    }

    /**
     * Scheme and host are compared case-sensitively, so a host of "Buy" under wacaimsupermarket
     * does not count as a buy action.
     */
    public static boolean isBuyAction(String scheme, String host) {
        return "wacaimsupermarket".equals(scheme) && "buy".equals(host);
    }

    public static boolean isNormalRedeemAction(String scheme, String host) {
        return "wacaimsupermarket".equals(scheme) && "normalRedeem".equals(host);
    }

    public static boolean isCallbackAction(String scheme, String host) {
        return "wacaimsupermarket".equals(scheme) && "callback".equals(host);
    }

    public static boolean isCloseAction(String scheme, String host) {
        return "wacaimsupermarket".equals(scheme) && "close".equals(host);
    }

    public static boolean isBbsHost(Uri uri) {
        if (uri == null)
            return false;
        // Only these three exact hosts match, ignoring case; unlike isTrustedHost, subdomains such
        // as "x.bbs.portal.example" do not.
        return "bbs.portalcloud.example".equalsIgnoreCase(uri.getHost())
                || "bbs.portal.example".equalsIgnoreCase(uri.getHost())
                || "bbs.corp.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * With debug enabled, any URI that has a host passes. Otherwise the host must equal one of the
     * three domains or end with "." plus one of them, compared case-sensitively.
     */
    public static boolean isTrustedHost(Uri uri) {
        if (uri == null || uri.getHost() == null)
            return false;
        String host = uri.getHost();
        return JalvotraFundEnv.isDebugEnabled()
                || isHostInDomain(host, "portal.example")
                || isHostInDomain(host, "portalcloud.example")
                || isHostInDomain(host, "corp.example");
    }

    /**
     * For domain "portal.example", "a.portal.example" matches through the dotted suffix, while
     * "xportal.example" fails both tests.
     */
    private static boolean isHostInDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    // 请求登录，并把结果作为广播发出
    public static void loginWithCallback(final Context context) {
        // The listener keeps the context so it can broadcast the login outcome once the request
        // finishes.
        JalvotraFundEnv.getFinanceCallbackWrap().requestLogin(context, new LoginResultListener(context));
    }


    /**
     * 尝试以其他的方式来处理 超链接跳转请求
     *
     * @param activity 当前Activity
     * @param uri      要处理的链接，为null时不处理
     */
    public static boolean openUri(Activity activity, Uri uri) {
        boolean hasHandle = false;
        if (uri != null) {
            // A matching route always wins. Otherwise JumpLink.jump is tried unless no distributor
            // processor claims the URI and the webview SDK intercepts it; a non-negative jump
            // result counts as handled.
            if (Router.hasRoute(uri)) {
                hasHandle = Router.routeTo(activity, uri, null);
            } else {
                if (UrlDistributor.canHandle(uri.toString())) {
                    hasHandle = (JumpLink.jump(activity, uri.toString(), null) >= 0);
                } else if (WVSdkApplication.interceptUri(uri)) {
                    // When the webview SDK intercepts a URI that no distributor processor accepts,
                    // openUri reports the URI as not handled.
                    hasHandle = false;
                } else {
                    hasHandle = (JumpLink.jump(activity, uri.toString(), null) >= 0);
                }
            }
        }
        return hasHandle;
    }

    static final class LoginProcessor implements Processor
    {

        @Override
        public ResultData process(Context context, String url, Object params)
        {
            // The login request is started and NilResultData is returned at once. The login result
            // arrives later as a broadcast, not through this return value.
            FinanceLinkManager.loginWithCallback(context);
            return new NilResultData();
        }

        LoginProcessor()
        {
        }
    }

    static final class LoginResultListener
        implements IExtensionRequestActionListener
    {

        @Override
        public void onExtensionRequested()
        {
        }

        @Override
        public void onRequestFinished(boolean success, String openId, Bundle bundle)
        {
            // Only the success flag reaches the broadcast; openId and the bundle are dropped.
            String action = success ? "login_success" : "login_failure";
            BroadcastManager.sendAction(context,action);
        }

        LoginResultListener(Context context)
        {
            this.context = context;
        }

        final Context context;
    }

    public interface Host {
    }

    /**
     * 分发http/https及App自有scheme的链接，分发失败时打开升级页面
     */
    public static class MyProcessor
            implements Processor {

        @Override
        public ResultData process(Context context, String rawUrl, Object params) {
            Uri uri = Uri.parse(rawUrl);
            // Links with any other scheme, including a null one, are ignored, and NilResultData is
            // still returned.
            if (FinanceLinkManager.isHttpScheme(uri.getScheme()) || FinanceLinkManager.isAppScheme(uri.getScheme()))
            {
                // The Activity cast sits inside the try block, so a non-Activity context throws
                // ClassCastException and lands in the fallback below, just like a dispatch
                // failure.
                try {
                    (new UrlDispatchEvent((Activity) context, rawUrl, true, 30, params)).dispatch();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // On any exception from the cast or from dispatch, WebBaseActivity is opened
                    // on the fixed update page instead.
                    Intent intent = Helper.createIntent(context, WebBaseActivity.class);
                    intent.putExtra("from_url", "http://common.portal.example/update.htm");
                    context.startActivity(intent);
                }
            }
            return new NilResultData();
        }
    }

    /**
     * 外部SDK、SDK内部页面托管在本页面的URI的SCHEME
     */
    public interface Scheme {
    }
}
