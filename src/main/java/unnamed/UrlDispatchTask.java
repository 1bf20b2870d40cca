/*
 * Resolves a link and starts the matching screen. openUrl tries, in order, web links, the route
 * engine, then the app's own two schemes by host, and hands anything left to routeOrOpen, which
 * looks the link up in Router and otherwise in EmptyRunnable.checkAccess. A true result means the
 * link was handled. When newTaskStack is set, screens opened for the own schemes start above
 * MainActivity as a two-entry stack.
 */
package unnamed;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.jalvotra.financessdk.router.Router;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.util.tab_switch.HomeTabLinkParser;
import com.quarevan.financial.activity.ProcessNotificationActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;

public final class UrlDispatchTask extends MediaManager {

    public final Activity activity;
    public final String url;
    /**
     * True only for the constructor taking ProcessNotificationActivity; the other two leave it
     * false.
     */
    public final boolean newTaskStack;

    public UrlDispatchTask(ProcessNotificationActivity activity, String url) {
        super(activity, url, 0);
        this.newTaskStack = true;
        this.activity = activity;
        this.url = url;
    }

    public UrlDispatchTask(Activity activity, String url) {
        super(activity, url, 0);
        this.newTaskStack = false;
        this.activity = activity;
        this.url = url;
    }

    public UrlDispatchTask(Activity activity, String url, int rootActId) {
        super(activity, url, 0);
        this.newTaskStack = false;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public boolean openUrl() {
        String url = this.url;
        MediaManager.isValidUrl(url);

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Web URLs return here, before the route check below.
        if (AppUtils.isHttpScheme(scheme)) {
            PageNavigator.openWebPage(activity, url);
            return true;
        }

        // a link the nt:// route table knows opens through the route engine
        if (NeutronManage.getInstance().isRoutable(url)) {
            NeutronProviders.of(activity).open(url, activity, null);
            return true;
        }

        if ("wacaifinance".equalsIgnoreCase(scheme) || "wacaimsupermarket".equalsIgnoreCase(scheme)) {
            // A home link with a non-empty tab parameter is handed to HomeTabLinkParser; otherwise
            // the index branch below applies.
            if ("home".equalsIgnoreCase(uri.getHost()) && !TextUtils.isEmpty(uri.getQueryParameter("tab"))) {
                HomeTabLinkParser.handleLink(activity, uri);
                return true;
            }

            Intent intent = null;
            String host = uri.getHost();
            if ("home".equalsIgnoreCase(host)) {
                String tab = uri.getQueryParameter("index");
                Bundle extras = new Bundle();
                intent = new Intent(activity, MainActivity.class);
                if (activity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // No index parameter opens the recommend tab.
                if (TextUtils.isEmpty(tab)) {
                    tab = "recommend";
                }
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes
                // screens above it rather than adding a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                extras.putString("push_to_key", tab);
                intent.putExtras(extras);
            } else if ("news".equalsIgnoreCase(host)) {
                intent = new Intent(activity, MessageCenterActivity.class);
            } else if ("gotonew".equalsIgnoreCase(host) || "goto".equalsIgnoreCase(host)) {
                String openUrl = uri.getQueryParameter("url");
                // The target must be an http link whose host equals a whitelist entry or ends with
                // a dot plus it; with entry example.com, m.example.com passes but badexample.com
                // does not. A rejected target leaves intent null.
                if (!TextUtils.isEmpty(openUrl) && WebUrlUtil.isHttpUrl(openUrl)) {
                    Uri openu = Uri.parse(openUrl);
                    String host2 = openu.getHost();
                    if (host2 != null) {
                        for (String white : HostWhitelist.getHostArray()) {
                            if (host2.equals(white) || host2.endsWith("." + white)) {
                                intent = WebUrlUtil.createWebIntent(activity, openUrl);
                                break;
                            }
                        }
                    }
                }
            } else if ("gotolicaijin".equals(host)) {
                // This host and market are matched case-sensitively, unlike the others. When
                // already logged in no intent is built, so the link falls through to routeOrOpen.
                if (!LoginState.INSTANCE.isLoggedIn()) {
                    intent = new Intent(activity, UniversalLoginActivity.class);
                    intent.putExtra("wcb_dispatch_url", uri.toString());
                }
            } else if ("market".equals(host)) {
                // The store page is started here directly and ignores newTaskStack; a failure
                // shows a toast, and either way the link counts as handled.
                try {
                    String mAddress = "market://details?id=" + activity.getPackageName();
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(mAddress));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    ToastUtils.showShort("跳应用商店失败");
                    return true;
                }
            }

            if (intent != null) {
                // For notification launches, MainActivity is placed under the target so Back
                // returns to the main screen.
                if (newTaskStack) {
                    Intent intent2 = new Intent(activity, MainActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivities(new Intent[]{intent2, intent});
                } else {
                    activity.startActivity(intent);
                }
                return true;
            } else {
                // No intent means an unknown host, a rejected goto target or a logged-in
                // gotolicaijin link; routing decides.
                return routeOrOpen(activity, uri);
            }
        } else {// 非内路由协议
            return routeOrOpen(activity, uri);
        }
    }

    /**
     * 按路由打开 uri，已处理返回 true
     */
    public static boolean routeOrOpen(Activity activity, Uri uri) {
        boolean routerResult = false;
        try {
            // This first lookup only tests for a route; any exception there counts as no route.
            routerResult = (Router.getRouteDestination(uri.toString()) != null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (routerResult) {
            String url = uri.toString();
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Class<?> clazz = null;
            try {
                // The class is looked up again; a ClassNotFoundException leaves clazz null and the
                // method returns false.
                clazz = Router.getRouteDestination(url);
            } catch (Exception e) {
                // 仅处理 ClassNotFoundException，其余异常继续抛出
                if (!(e instanceof ClassNotFoundException)) {
                    throw (RuntimeException) e;
                }
                e.printStackTrace();
            }

            if (null != clazz) {
                Intent intent = new Intent(activity, clazz);
                // The original link travels to the routed screen as the from_url extra.
                intent.putExtra("from_url", url);
                activity.startActivity(intent);
            } else {
                return false;
            }
        } else {
            int interptResult = EmptyRunnable.checkAccess(activity, uri.toString(), null);
            // Any result except -1 counts as handled.
            return interptResult == -1 ? false : true;
        }
        return true;
    }
}
