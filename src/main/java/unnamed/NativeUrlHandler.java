/*
 * One URL-loading handler whose mode, fixed at construction, selects one of eight interception
 * strategies for a web view. These are: a JS-callback bridge for callback links, token-failure
 * handling, blocking or externally launching non-web links, JS-bridge interception, script
 * interception, rule-based page actions from a stored config, and tel: links. shouldOverrideUrl
 * runs handle and stops the handler chain when it returns true. notifyJsCallback, used by mode 0,
 * builds a javascript: call to a page function, passing login tokens, app and device data and the
 * network type as a query string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.google.gson.Gson;
import com.quarevan.financial.util.WebUrlInterceptUtil$InterceptConfig;

import java.net.URISyntaxException;
import java.util.ArrayList;

public final class NativeUrlHandler implements UrlLoadingHandler {

    public final int mode;

    public NativeUrlHandler(int i) {
        this.mode = i;
    }

    /**
     * Only names matching a dotted identifier pattern, such as app.onReady, are called. Anything
     * else, including null or empty, is dropped without calling the page.
     */
    public static void notifyJsCallback(WebViewState state, String s) {
        if (!TextUtils.isEmpty(s) && s.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*")) {
            StringBuilder jsCall = StringConcatUtils.concatThreeStrings("javascript:{window.top.", s, "('");
            int mode = WebViewUtils.DEFAULT_MODE;
            StringBuilder params = new StringBuilder();
            LoginState loginState = LoginState.INSTANCE;
            // Tokens are added only for a logged-in user, and each one only when non-empty.
            if (loginState.isLoggedIn()) {
                String accessToken = ((ParseUtils) AppContext.getInstance().getAccountService()).getAppKey();
                String refreshToken = loginState.userInfo.refreshToken;
                if (!TextUtils.isEmpty(accessToken)) {
                    params.append(WebViewUtils.buildQueryParam(accessToken, "access_token"));
                    params.append("&");
                }
                if (!TextUtils.isEmpty(refreshToken)) {
                    params.append(WebViewUtils.buildQueryParam(refreshToken, "refresh_token"));
                    params.append("&");
                }
            }
            // These parameters are always sent, each followed by '&'; the app version goes out
            // twice, under version and appVer.
            StringBuilder commonParams = params
                    .append(WebViewUtils.buildQueryParam(Integer.valueOf(AppContext.getInstance().getPlatform()), "platform")).append("&")
                    .append(WebViewUtils.buildQueryParam(AppContext.getInstance().getVersion(), "version")).append("&")
                    .append(WebViewUtils.buildQueryParam(AppContext.getInstance().getVersion(), "appVer")).append("&")
                    .append(WebViewUtils.buildQueryParam("internal-2.1.0", "sdkVersion")).append("&")
                    .append(WebViewUtils.buildQueryParam(AppContext.getInstance().getMc(), "mc")).append("&")
                    .append(WebViewUtils.buildQueryParam(AppContext.getInstance().getDeviceId(), "deviceId")).append("&");
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppContext.getInstance().getContext()
                    .getSystemService("connectivity")).getActiveNetworkInfo();
            // 0 = offline or unknown, 1 = wifi, 2 = mobile
            int netType = 0;
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                String typeName = activeNetworkInfo.getTypeName();
                // A connected network of any other type keeps 0.
                if (typeName.equalsIgnoreCase("WIFI")) {
                    netType = 1;
                } else if (typeName.equalsIgnoreCase("MOBILE")) {
                    netType = 2;
                }
            }
            // netType comes last with no trailing '&', and the closing quote, parenthesis and
            // brace then end the javascript: block.
            String script = jsCall
                    .append(commonParams.append(WebViewUtils.buildQueryParam(Integer.valueOf(netType), "netType")).toString())
                    .append("')}")
                    .toString();
            state.host.runJs(script);
        }
    }

    /** A URL this handler takes ends the chain and is not loaded by the web view. */
    @Override
    public final boolean shouldOverrideUrl(WebViewState state, String url, Stoppable stopper) {
        if (handle(state, url)) {
            stopper.stop();
            return true;
        }
        return false;
    }

    public final boolean handle(WebViewState state, String url) {
        switch (mode) {
            case 0: {
                boolean handled = false;
                Uri parsed = Uri.parse(url.trim());
                String host = parsed.getHost();
                if ("wacaimsupermarket".equalsIgnoreCase(parsed.getScheme()) && "callback".equalsIgnoreCase(host)) {
                    String action = parsed.getQueryParameter("action");
                    String callback = parsed.getQueryParameter("function");
                    boolean needLogin = true;

                    if (!TextUtils.isEmpty(action)) {
                        // needLogin ends true only for forcelogin or relogin, compared
                        // case-insensitively.
                        if (!"forcelogin".equalsIgnoreCase(action)
                                && !"relogin".equalsIgnoreCase(action)) {
                            needLogin = false;
                        }

                        // Calls back at once unless a login is forced or needlogin arrives without
                        // a session. For example, needlogin while logged in calls back
                        // immediately, while relogin always opens the login page first and hands
                        // the callback name and needLogin to WebViewCallback.
                        if ((!"needlogin".equalsIgnoreCase(action)
                                || LoginState.INSTANCE.isLoggedIn())
                                && !needLogin) {
                            notifyJsCallback(state, callback);
                        } else {
                            ToastUtils2.ofActivity(((WacWebViewFragment) state.host.getHost()).getHostActivity()).open(((WacWebViewFragment) state.host.getHost()).getHostActivity(), "nt://sdk-user/login", new WebViewCallback(this, state, callback, needLogin));
                        }
                    } else {
                        // A missing action skips every login check.
                        notifyJsCallback(state, callback);
                    }
                    handled = true;
                }

                return handled;
            }
            case 1:
                return WebViewUtils.handleTokenFailure(state, url);
            case 2: {
                return !WebUrlUtil.isHttpUrl(url) && (TextUtils.isEmpty(url) || !url.startsWith("file:///"));
            }
            case 3: {
                if (!WebUrlUtil.isHttpUrl(url) && (TextUtils.isEmpty(url) || !url.startsWith("file:///"))) {
                    // True for any scheme other than nt, and for nt links the router supports. An
                    // nt link it does not support skips routing here but is still consumed below.
                    boolean skipNativeLogic = !(!TextUtils.isEmpty(url) && "nt".equals(Uri.parse(url).getScheme()))
                            || WebUrlUtil.isSupportedScheme(url);

                    if (skipNativeLogic && !WebUrlUtil.handleUrl(state, url, new ActionCallback(8))) {
                        Intent intent;
                        try {
                            // The link is parsed as an intent URI and its component and selector
                            // are cleared, so it resolves only through implicit intent matching.
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.setComponent(null);
                            intent.setSelector(null);
                        } catch (URISyntaxException e) {
                            // A malformed intent URI, like a failed launch below, returns false
                            // and leaves the link to the web view.
                            return false;
                        }
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            Context context = state.host.getContext().getApplicationContext();
                            context.startActivity(intent);
                        } catch (Exception e) {
                            return false;
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
            case 4: {
                // The popup parameter is stripped only when no state is given or the page has no
                // current URL.
                String cleanedUrl = (state != null ? TextUtils.isEmpty(state.host.getCurrentUrl()) : true)
                        ? AppUtils4.removeQueryParam(url, "popup")
                        : url;

                // An intercepted URL goes to the page's onUrlLoad bridge handler instead of
                // loading.
                if (WebUrlUtil.isInterceptedUrl(cleanedUrl)) {
                    ((WebViewJsBridge) state.host.getJsBridge()).callHandler(cleanedUrl, null, "onUrlLoad");
                    return true;
                }

                return false;
            }
            case 5: {
                // A non-empty script from resolveUrl replaces loading the URL; an empty one means
                // the URL is not handled.
                String script = ApiFactory2.resolveUrl(url);
                if (!TextUtils.isEmpty(script)) {
                    state.host.callJsFunction(script, null);
                    return true;
                }
                return false;
            }
            case 6: {
                // Loads the intercept config once into a static field. Stored JSON is parsed and
                // then builds the rules; when nothing is stored, a default object is used and
                // buildRules is not called.
                if (WcbApiFactory.interceptConfig == null) {
                    String savedConfig = PrefsUtils.getSharedPrefs(null).getString("KEY_LATEST_WEB_URL_INTERCEPT_CONFIG", null);

                    if (TextUtils.isEmpty(savedConfig)) {
                        WcbApiFactory.interceptConfig = new WebUrlInterceptUtil$InterceptConfig();
                    } else {
                        WcbApiFactory.interceptConfig = new Gson().fromJson(savedConfig, WebUrlInterceptUtil$InterceptConfig.class);
                        WcbApiFactory.buildRules();
                    }
                }

                StringTriple target = null;
                ArrayList<StringTriple> rules = WcbApiFactory.interceptRules;

                // Rules are consulted only for non-empty http(s) URLs, and only when the rule list
                // exists and is non-empty.
                if (!TextUtils.isEmpty(url)
                        && WebUrlUtil.isHttpUrl(url)
                        && rules != null
                        && !rules.isEmpty()) {

                    Uri uri = Uri.parse(url);
                    // The match key is the host followed by the path, so query and fragment are
                    // ignored. The first rule whose first field matches, ignoring case, wins.
                    StringBuilder builder = FragmentTransactionHelper.builderOf(uri.getHost());
                    builder.append(uri.getPath());
                    String matchKey = builder.toString();

                    for (StringTriple rule : rules) {
                        if (rule.first.equalsIgnoreCase(matchKey)) {
                            target = rule;
                            break;
                        }
                    }
                }

                if (target != null) {
                    Activity activity = ((WacWebViewFragment) state.host.getHost()).getHostActivity();
                    if (activity != null) {
                        // The rule's second field selects the action: 1 closes the page, 2 opens
                        // the third field as a route and closes, 3 opens it and stays, and 4 runs
                        // it as script. Actions 2 to 4 need a non-empty third field.
                        if ("1".equals(target.second)) {
                            // Close current page
                            activity.finish();
                            return true;
                        } else if ("2".equals(target.second)
                                && !TextUtils.isEmpty(target.third)) {
                            Router2.open(activity, target.third);
                            activity.finish();
                            return true;
                        } else if ("3".equals(target.second)
                                && !TextUtils.isEmpty(target.third)) {
                            Router2.open(activity, target.third);
                            return true;
                        } else if ("4".equals(target.second)
                                && !TextUtils.isEmpty(target.third)) {
                            state.host.callJsFunction(target.third, null);
                            return true;
                        }
                    }
                }

                // No match, no host activity, an unknown action code or an empty target leaves the
                // URL to load normally.
                return false;
            }
            default: {
                // Any other mode takes only tel: links and hands them to the onUrlLoad bridge
                // handler.
                if (url != null && url.startsWith("tel:")) {
                    ((WebViewJsBridge) state.host.getJsBridge()).callHandler(url, null, "onUrlLoad");
                    return true;
                }
                return false;
            }
        }
    }
}
