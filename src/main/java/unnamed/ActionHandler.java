package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web container's bridge actions (registered by WebBridgeInitializer), chosen by kind; params
 * are the page's. 0 getSkylineConfig, 1 interceptBackPress (back goes to the page's
 * web.onBackPress), 2 loginThenOpen, 3 clearBackPress, 4 isAuth (the asset authorization check),
 * 5 loginThenPopup, 6 isLogin, 7 close, 8 open, 9 popup, 10 login, 11 nt (a route, answered with
 * its result), 12 getClientInfo, 13 popupForResult, 14 setResult, 15 setError, 16 tel,
 * 17 browseImage, 18 ping, 19 transformBack2Close, 20 log, 21 logout, 25 compatTokenFailed,
 * 26 compatCloseWebViewWithMessage, 27 compatTransformBackToCloseWithMessage, 28 compatSetNavTitle,
 * 29 request (JsNetworkRequest). As an error consumer (24) it logs the error.
 */
public final class ActionHandler implements JsCallHandler, io.reactivex.functions.Consumer {
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }

    @Override
    public void handle(final WebViewState state, final JSONObject params, final DelayedTask callback) {
        final WacWebViewFragment page = (WacWebViewFragment) state.host.getHost();
        final Activity activity = page.getHostActivity();
        String url = params.optString("url");
        try {
            switch (kind) {
                case 0: {
                    Config config = Skyline.getConfig();
                    callback.callback(config == null ? "{}" : new JSONObject().put("serverUrl", config.getServerUrl())
                            .put("appName", config.getAppName()).toString());
                    return;
                }
                case 1:
                    page.setBackAction(() -> state.host.runJs("javascript:window.web.onBackPress&&window.web.onBackPress()"));
                    callback.callback("");
                    return;
                case 3:
                    page.setBackAction(null);
                    callback.callback("");
                    return;
                case 19:
                    page.setBackAction(activity::finish);
                    callback.callback("");
                    return;
                case 27:
                    page.setBackAction(() -> closeWith(page, activity, params.optString("message")));
                    callback.callback("");
                    return;
                case 2:
                case 5:
                    if (LoginState.INSTANCE.isLoggedIn()) {
                        open(activity, url, kind == 5);
                        callback.callback("");
                    } else {
                        final String target = url;
                        route(activity, "nt://sdk-user/login", new Answer(callback) {
                            @Override
                            public void onDone(String result) {
                                if (LoginState.INSTANCE.isLoggedIn()) {
                                    open(activity, target, kind == 5);
                                }
                                super.onDone(result);
                            }
                        });
                    }
                    return;
                case 10:
                    route(activity, "nt://sdk-user/login", new Answer(callback));
                    return;
                case 11:
                    route(activity, url, new Answer(callback));
                    return;
                case 4:
                    AuthorizationChecker.checkAuthorization(activity, AuthorizationChecker.authorizationCheckUrl,
                            code -> callback.callback(String.valueOf(code)));
                    return;
                case 6:
                    callback.callback(String.valueOf(LoginState.INSTANCE.isLoggedIn()));
                    return;
                case 7:
                    activity.finish();
                    callback.callback("");
                    return;
                case 8:
                    WebUrlUtil.openUrl(state, url, new ActionCallback(kind));
                    callback.callback("");
                    return;
                case 9:
                case 13:
                    open(activity, url, true);
                    callback.callback("");
                    return;
                case 12: {
                    AppContext app = AppContext.getInstance();
                    callback.callback(new JSONObject().put("platform", app.getPlatform()).put("version", app.getVersion())
                            .put("mc", app.getMc()).put("deviceId", app.getDeviceId()).toString());
                    return;
                }
                case 14:
                case 15: {
                    Intent result = new Intent();
                    result.putExtra(kind == 14 ? "result" : "error", params.toString());
                    page.setResultIntent(result);
                    callback.callback("");
                    return;
                }
                case 16: {
                    Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + params.optString("tel")));
                    activity.startActivity(dial);
                    callback.callback("");
                    return;
                }
                case 17: {
                    String image = params.optJSONArray("images") == null ? url
                            : params.getJSONArray("images").optString(params.optInt("index"));
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(image)));
                    callback.callback("");
                    return;
                }
                case 18:
                    callback.callback("pong");
                    return;
                case 20:
                    Log.i(params.optString("tag", "web"), params.optString("msg"));
                    callback.callback("");
                    return;
                case 21:
                    AccountUtils.logout();
                    callback.callback("");
                    return;
                case 25:
                    WebUrlUtil.redirectToLogin(state);
                    callback.callback("");
                    return;
                case 26:
                    closeWith(page, activity, params.optString("message"));
                    callback.callback("");
                    return;
                case 28:
                    page.getNavBar().setTitle(params.optString("title"));
                    callback.callback("");
                    return;
                default:
                    new JsNetworkRequest().sendRequest(state.host, params, callback);
            }
        } catch (JSONException | RuntimeException e) {
            callback.fail(String.valueOf(e.getMessage()));
        }
    }

    /** A page in a new web screen (popup), or through the app's link handling. */
    static void open(Activity activity, String url, boolean popup) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (popup) {
            PageNavigator.openWebPage(activity, url);
        } else {
            new UrlDispatchTask(activity, url).openUrl();
        }
    }

    static void route(Activity activity, String url, INeutronCallBack answer) {
        NeutronProviders.of(activity).open(url, activity, answer);
    }

    /** Closes the page's screen with the message as its result. */
    static void closeWith(WacWebViewFragment page, Activity activity, String message) {
        Intent result = new Intent();
        result.putExtra("message", message);
        page.setResultIntent(result);
        activity.finish();
    }

    /** A route's answer handed on as the page call's answer. */
    static class Answer implements INeutronCallBack {
        final DelayedTask callback;

        Answer(DelayedTask callback) {
            this.callback = callback;
        }

        @Override
        public void onDone(String result) {
            callback.callback(result);
        }

        @Override
        public void onError(NeutronError error) {
            callback.fail(error.getMessage());
        }
    }
}
