/*
 * Routes a URL to the screen or handler that can open it. dispatch first applies the inherited URL
 * check, then opens a web view for http schemes, then tries the Neutron router. For schemes
 * RouteUtil accepts, it next tries an intent built from the URL host. Anything still unhandled
 * ends in the static dispatch, which asks the Router and then the URL distributor. The
 * constructors keep their own copies of the activity, URL and launch options, which launch reads
 * to choose how to start the intent.
 */
package com.quarevan.financial.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.helper.WebViewHelper;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.jalvotra.financessdk.router.Router;
import com.quarevan.financial.financesdk.router.UrlDispatchEvent;
import com.quarevan.financial.util.IntentHelper;
import com.quarevan.financial.util.RouteUtil;
import com.lanrovan.android.financelib.tools.SDKLog;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributorHelper;

public class WcbUrlDispatchEvent extends UrlDispatchEvent {
    private static final String logTag = "WcbUrlDispatchEvent";

    /**
     * Only the four-argument constructor sets forResult and requestCode2, and only the
     * three-argument one sets withHome; the others leave these at false and 0.
     */
    private boolean forResult = false;
    private boolean withHome = false;
    private int requestCode2 = 0;
    private Activity activity2;
    private Intent intent2;
    private String url2;

    public WcbUrlDispatchEvent(Activity activity, String url) {
        super(activity, url, false, 0);
        this.activity2 = activity;
        this.url2 = url;

    }

    public WcbUrlDispatchEvent(Activity activity, String url, boolean withHome) {
        super(activity, url);
        this.activity2 = activity;
        this.url2 = url;
        this.withHome = withHome;
    }

    public WcbUrlDispatchEvent(Activity activity, String url, boolean forResult, int requestCode) {
        super(activity, url, forResult, requestCode);
        this.activity2 = activity;
        this.url2 = url;
        this.forResult = forResult;
        this.requestCode2 = requestCode;
    }

    @Override
    public boolean dispatch() throws Exception {
        // URLs rejected by the inherited check are logged and reported as not dispatched, before
        // any parsing.
        if (!isValidUrl(url2)) {
            SDKLog.warn(logTag, "dispatch url is illegal: " + this.url2);
            return false;
        }
        boolean canDispatch = true;
        Uri uri = Uri.parse(url2);
        String scheme = uri.getScheme();
        if (FinanceLinkManager.isHttpScheme(scheme)) {
            WebViewSDK.open(activity2, url2);
            return true;
        }

        if (NeutronManage.getInstance().isRoutable(url2)) {
            NeutronProviders.get(activity2).start(url2, activity2, (INeutronCallBack) null);
            return true;
        }

        // When RouteUtil accepts the scheme, resolveIntent is tried first, and launching its
        // intent counts as dispatched. A null intent falls back to the static dispatch, as do all
        // other schemes.
        if (RouteUtil.isFinanceHost(scheme)) {
            this.intent2 = resolveIntent(activity2, uri);
            if (intent2 != null) {
                launch(intent2);
            } else {
                canDispatch = dispatch(activity2, uri);
            }
        } else {
            canDispatch = dispatch(activity2, uri);
        }

        return canDispatch;
    }

    /**
     * Maps a URL host to an intent. It returns null when no intent applies, so the caller can
     * route the URL elsewhere.
     */
    public static Intent resolveIntent(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // 主页
        String host = uri.getHost();
        // Matching is case-insensitive, so "HOME" also matches. The index query parameter picks
        // the home tab; for example, index=fund gives "fund", and an absent or empty index gives
        // "recommend".
        if ("home".equalsIgnoreCase(host)) {
            String component = uri.getQueryParameter("index");
            Bundle bundle = new Bundle();
            Intent homeIntent = IntentHelper
                    .createIntentForClass(context, MainActivity.class);
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            bundle.putString("push_to_key", TextUtils.isEmpty(component) ? "recommend" : component);
            homeIntent.putExtras(bundle);
            return homeIntent;
        } else if ("news".equalsIgnoreCase(host)) {
            return IntentHelper
                    .createIntentForClass(context, MessageCenterActivity.class);
        } else if ("gotonew".equalsIgnoreCase(host)) {
            String wxPackageUrl = uri.getQueryParameter("url");
            // Without a url query parameter there is nothing to open, so null leaves the URL to
            // other routing.
            if (TextUtils.isEmpty(wxPackageUrl)) {
                return null;
            }

            return WebViewHelper.createIntent(context, wxPackageUrl);
        } else if ("gotolicaijin".equals(host)) {
            Intent rechargeIntent = null;
            String rechargeUrl = uri.toString();
            boolean hasLogin = SDKManager.getInstance().getHostInfoExtractor().isLogin();
            if (hasLogin) {
                return null;
            } else {
                rechargeIntent = new Intent(context, UniversalLoginActivity.class);
                rechargeIntent.putExtra("wcb_dispatch_url", rechargeUrl);
                return rechargeIntent;
            }
        }

        return null;
    }

    private void launch(Intent intent) {
        if (intent == null) {
            return;
        }
        // forResult wins over withHome. With withHome, the main screen is started beneath the
        // target, so going back lands on it.
        if (forResult) {
            activity2.startActivityForResult(intent, requestCode2);
        } else {
            if (withHome) {
                Intent homeIntent = new Intent(activity2, MainActivity.class);
                activity2.startActivities(new Intent[]{homeIntent, intent});
            } else {
                activity2.startActivity(intent);
            }
        }
    }


    /**
     * 路由调度
     */
    public static boolean dispatch(Activity activity, Uri uri) {
        // Returns true when the Router has a route for the URI and handles it; otherwise asks the
        // URL distributor, where a return of -1 means not handled.
        if (uri == null) {
            return false;
        }
        //能够处理的路由上下文先处理
        if (Router.hasRoute(uri)) {
            return Router.routeTo(activity, uri, null);
        }
        //本上下文再处理
        return UrlDistributorHelper.distribute(activity, uri.toString(), null) != -1;
    }

}
