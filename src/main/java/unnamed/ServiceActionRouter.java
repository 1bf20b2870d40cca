/*
 * One class behind several callback interfaces; the_mode, fixed at construction, selects what each
 * interface method does. As a script handler it either opens a url in an outside app or hands a
 * package to AppLauncher, and completes a DelayedTask. As a launcher and login dispatcher it
 * forwards the activity, params and callback to the FundWax or login service. As a WebView
 * interceptor it lets gesture lock and WebView creation listeners act before control moves down
 * the chain.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.lanrovan.android.FundWaxNeutronService;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;

import org.json.JSONObject;

public final class ServiceActionRouter implements JsCallHandler, Advanceable, WebViewInterceptor, ActivityCallback, ServiceLauncher, LoginDispatcher {

    /**
     * Throws a RuntimeException carrying o's text; a null o fails with NullPointerException
     * instead.
     */
    public static void throwRuntime(Object o) {
        throw new RuntimeException(o.toString());
    }

    /**
     * Appends o to the given builder, so any text already in the builder prefixes the message, and
     * then throws.
     */
    public static void throwIllegalState(Object o, StringBuilder builder) {
        builder.append(o);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    @Override // unnamed.ActivityCallback
    public void onDismiss() {
        // The pool's wrapped value must be a SharedPreferences.
        SharedPreferences sharedPreferences = (SharedPreferences) PoolHolder.pool.wrappedValue;

        SharedPreferences.Editor editor = sharedPreferences.edit();

        String preName = "KEY_DISCOVERY_PAGE_TAB_TIP";
        boolean value = true;

        // Stores the tab tip flag as true. apply writes to disk asynchronously, so this returns
        // before the write finishes.
        editor.putBoolean(preName, value).apply();
    }

    public ServiceActionRouter(int mode) {
        this.the_mode = mode;
    }

    @Override // unnamed.ServiceLauncher
    public Object openFundWaxOrLogin(Activity activity, String params, Object resultCallback) {
        // Mode 9 opens FundWax, mode 19 opens the login screen, and every other mode fetches
        // FundWax. resultCallback must match the type that each branch casts it to.
        switch (the_mode) {
            case 9:
                return new FundWaxNeutronService().openFundWax(activity, params, (INeutronCallBack) resultCallback);
            case 19:
                return new LoginRegisterNeutronService().openLoginAct(activity, params, (ResultCallback) resultCallback);
            default:
                return new FundWaxNeutronService().getFundWax(activity, params, (INeutronCallBack) resultCallback);
        }
    }

    public ServiceActionRouter(Object obj, int mode) {
        this.the_mode = mode;
    }

    @Override // unnamed.JsCallHandler
    public void handle(WebViewState webViewState, JSONObject args, DelayedTask delayedTask) {
        switch (the_mode) {
            case 1:
                // Mode 1 opens the given url in an outside app. The state, its host fragment, the
                // host activity and args must all be present; otherwise the task fails with a
                // generic message.
                if (webViewState != null && webViewState.host.getHost() != null && ((WacWebViewFragment) webViewState.host.getHost()).getHostActivity() != null && args != null) {
                    try {
                        String url = args.optString("url");
                        // optString gives an empty string for a missing url, and that case is
                        // caught here.
                        if (TextUtils.isEmpty(url)) {
                            delayedTask.fail("链接不能为空");
                            return;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        // Starts the viewer in a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((WacWebViewFragment) webViewState.host.getHost()).getHostActivity().startActivity(intent);
                    } catch (Exception e) {
                        // When no activity can handle the url, the failure is reported separately
                        // from other errors.
                        if (e instanceof ActivityNotFoundException) {
                            delayedTask.fail("未安装浏览器或未选择默认浏览器");
                        } else {
                            delayedTask.fail("链接跳转失败");
                        }
                        return;
                    }
                    // Success is reported only after startActivity returns without throwing.
                    delayedTask.callback("链接跳转成功");
                    return;
                }
                delayedTask.fail("链接跳转失败");
                return;
            default:
                // Other modes launch another app. They use the same presence checks as mode 1, but
                // their failures carry code 1.
                if (webViewState != null && webViewState.host.getHost() != null && ((WacWebViewFragment) webViewState.host.getHost()).getHostActivity() != null && args != null) {
                    String pkg = args.optString("pkg");
                    if (TextUtils.isEmpty(pkg)) {
                        delayedTask.failWithCode(1, "数据不能为空");
                        return;
                    }
                    Activity activity = ((WacWebViewFragment) webViewState.host.getHost()).getHostActivity();
                    // openType defaults to 0, and name and link default to empty strings.
                    int openType = args.optInt("openType", 0);
                    String name = args.optString("name");
                    String link = args.optString("link");
                    // On Android 11+ a link is tried first; otherwise the app is opened by package.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !TextUtils.isEmpty(link)) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            delayedTask.callback("跳转成功");
                            return;
                        } catch (Exception e) {
                            // If the link fails for any reason, the package is opened instead, so
                            // the task is completed once on either path.
                            AppLauncher.openApp(activity, pkg, name, openType, delayedTask);
                            return;
                        }
                    }
                    AppLauncher.openApp(activity, pkg, name, openType, delayedTask);
                    return;
                }
                delayedTask.failWithCode(1, "跳转失败");
                return;
        }
    }

    @Override // unnamed.LoginDispatcher
    public void login(ResultCallback resultCallback, Activity activity, LoginRegisterNeutronService loginRegisterNeutronService, String params) {
        try {
            // Modes 10 to 18 and 21 to 28 each call one login service method. Modes 19 and 20, and
            // any other value, log out.
            switch (the_mode) {
                case 10:
                    loginRegisterNeutronService.getSupportThirdMethods(activity, params, resultCallback);
                    return;
                case 11:
                    loginRegisterNeutronService.loginWithUsernameAndPassword(activity, params, resultCallback);
                    return;
                case 12:
                    loginRegisterNeutronService.getSMSVercodeForBindMobileNumber(activity, params, resultCallback);
                    return;
                case 13:
                    loginRegisterNeutronService.getLoginSMSVercode(activity, params, resultCallback);
                    return;
                case 14:
                    loginRegisterNeutronService.getUserInfo(activity, params, resultCallback);
                    return;
                case 15:
                    loginRegisterNeutronService.getUserAvatarURL(activity, params, resultCallback);
                    return;
                case 16:
                    loginRegisterNeutronService.getLastUserModel(activity, params, resultCallback);
                    return;
                case 17:
                    loginRegisterNeutronService.chooseUser(activity, params, resultCallback);
                    return;
                case 18:
                    loginRegisterNeutronService.fetchCurrentUserModel(activity, params, resultCallback);
                    return;
                case 21:
                    loginRegisterNeutronService.updateNickName(activity, params, resultCallback);
                    return;
                case 22:
                    loginRegisterNeutronService.tokenLogin(activity, params, resultCallback);
                    return;
                case 23:
                    loginRegisterNeutronService.forgetPassword(activity, params, resultCallback);
                    return;
                case 24:
                    loginRegisterNeutronService.updateCurrentUserModel(activity, params, resultCallback);
                    return;
                case 25:
                    loginRegisterNeutronService.changePassword(activity, params, resultCallback);
                    return;
                case 26:
                    loginRegisterNeutronService.refreshToken(activity, params, resultCallback);
                    return;
                case 27:
                    loginRegisterNeutronService.loginWithSMSVercode(activity, params, resultCallback);
                    return;
                case 28:
                    loginRegisterNeutronService.activeR360(activity, params, resultCallback);
                    return;
                default:
                    loginRegisterNeutronService.logout(activity, params, resultCallback);
                    return;
            }
        } catch (Throwable throwable) {
            // Exceptions from the service propagate unchanged, checked ones included, without a
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public final int the_mode;

    /**
     * Does nothing in every mode.
     */
    @Override // unnamed.Advanceable
    public void next() {
    }

    @Override // unnamed.WebViewInterceptor
    public void intercept(LifecycleListener reporterA, WebViewState reporterB, TimestampRequestListener Reporter, Chain chain) {
        // Every branch calls chain.next() once, except when a WebViewCreateListener is handed the
        // chain.
        switch (the_mode) {
            case 0:
            default:
                if (reporterA instanceof GestureLockInterceptor) {
                    // When the app state is 41 and skipStopCheck is false, the gesture lock is
                    // flagged for its first run and backgroundTime is set to the current time. The
                    // chain continues in every case.
                    if (AppContext.getInstance().getState() == 41) {
                        if (!ErrorLogger.skipStopCheck) {
                            GestureLockInterceptor.firstRun = true;
                            GestureLockInterceptor.backgroundTime = System.currentTimeMillis();
                        }
                        chain.next();
                        return;
                    }
                    chain.next();
                    return;
                }
                chain.next();
                return;
            case 4:
                // Mode 4 gives the listener the state, the request listener and the chain. The
                // listener is then responsible for continuing the chain, because this branch does
                // not call next itself.
                if (reporterA instanceof WebViewCreateListener) {
                    ((WebViewCreateListener) reporterA).beforeOnWebViewCreate(reporterB, Reporter, chain);
                    return;
                } else {
                    chain.next();
                    return;
                }
        }
    }

    // Rethrows checked exceptions from the service calls without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The declared
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
