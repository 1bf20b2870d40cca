/*
 * A web bridge plugin whose type picks both the bridge name and the handler that serves it.
 * getBridgeName and getJsCallHandler must match case by case, e.g. type 4 is "changePwd" and its
 * handler calls the change-password middleware. Handlers send results back through a DelayedTask,
 * where callback takes a string and respond takes a code and a message. answer adapts a
 * DelayedTask into the web SDK's response callback, and launchOrInstallApp opens an app or a store
 * page for it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.JsonObject;

public final class JsBridgeHandler extends JsBridgePlugin {
    /**
     * Types 0 to 23 have named bridges; any other value falls to interceptGoBack in both switches.
     */
    public final int type;

    public JsBridgeHandler(int handlerType) {
        this.type = handlerType;
    }

    /**
     * Sends a JSON string such as {"code":1} for code = 1.
     */
    public static void callbackWithResultCode(int code, DelayedTask delayedTask) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", Integer.valueOf(code));
        delayedTask.callback(jsonObject.toString());
    }

    /**
     * Produces the same JSON as callbackWithResultCode.
     */
    public static void callbackWithCode(int code, DelayedTask delayedTask) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", Integer.valueOf(code));
        delayedTask.callback(jsonObject.toString());
    }

    /**
     * packageName is the package name. missingText is the text shown when the app is missing. A nonzero skipStore skips
     * the app store and responds with code 2. Code 3 means a store page was opened and code 4
     * means both attempts failed.
     */
    public static void launchOrInstallApp(Activity activity, String packageName, String missingText, int skipStore, DelayedTask callback) {
        // A null result means the package has no launchable activity, so the store path runs.
        Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(launchIntentForPackage);
            // Success goes through callback with a plain text, not through respond with a code.
            callback.callback("跳转成功");
            return;
        }
        // Null or empty missingText falls back to the built-in text, which is also the message
        // sent with code 2.
        String orDefault = android.text.TextUtils.isEmpty(missingText) ? "应用未安装" : missingText;
        // The toast shows in every case where the app is missing, before any code is sent.
        Toast.makeText(activity, orDefault, Toast.LENGTH_SHORT).show();
        // For example, skipStore 1 sends respond(2, text) and opens nothing.
        if (skipStore != 0) {
            callback.respond(2, orDefault);
            return;
        }
        // If no app handles the store URI, startActivity throws and the web detail page is tried
        // next.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            callback.respond(3, "跳应用商店成功");
        } catch (Exception e) {
            try {
                String detailUrl = "https://webcdn.m.qq.com/webapp/homepage/index.html#/appDetail?apkName=" + packageName;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detailUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                callback.respond(3, "跳应用商店成功");
            } catch (Exception e2) {
                // Code 4 is sent only after both the store intent and the web page intent throw.
                callback.respond(4, "跳应用商店失败");
            }
        }
    }

    /** The page's bridge callback as the web SDK's response callback. */
    static com.android.wacai.webview.bridge.JsResponseCallback answer(final DelayedTask callback) {
        // onResult and onNotify both end in callback, so the page cannot tell them apart; errors
        // keep their code through respond.
        return new com.android.wacai.webview.bridge.JsResponseCallback() {
            @Override
            public void onResult(String response) {
                callback.callback(response);
            }

            @Override
            public void onError(int code, String error) {
                callback.respond(code, error);
            }

            @Override
            public void onNotify(String response) {
                callback.callback(response);
            }
        };
    }

    @Override
    public final boolean allowDestroyCallback() {
        // Returns true only for type 18.
        switch (this.type) {
            case 18:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String getBridgeName() {
        switch (this.type) {
            case 0:
                return "scheduleCalendarEvent";
            case 1:
                return "canSwitchAccount";
            case 2:
                return "checkAppPermissions";
            case 3:
                return "deleteCalendarEvent";
            case 4:
                return "changePwd";
            case 5:
                return "cardOcr";
            case 6:
                return "megLiveStill";
            case 7:
                return "setFontScale";
            case 8:
                return "compatGetContactList";
            case 9:
                return "getFontScale";
            case 10:
                return "getImageByCamera";
            case 11:
                return "compatGetContact";
            case 12:
                return "openBrowser";
            case 13:
                return "openThirdApp";
            case 14:
                return "openWX";
            case 15:
                return "getImageByAlbum";
            case 16:
                return "refreshOfflinePackage";
            case 17:
                return "requestAppPermissions";
            case 18:
                return "requestWXLogin";
            case 19:
                return "setPageBgColor";
            case 20:
                return "showAuthDialog";
            case 21:
                return "skyline";
            case 22:
                return "switchAccount";
            case 23:
                return "trackThanaEvent";
            default:
                return "interceptGoBack";
        }
    }

    @Override
    public final JsCallHandler getJsCallHandler() {
        // Each case returns a new handler object, so repeated calls do not share handler state.
        switch (this.type) {
            case 0:
                return new ErrorHelper(10);
            case 1:
                return new ErrorHelper(this, 24);
            case 2:
                return new ErrorHelper(this, 26);
            case 3:
                return new DispatchHandler(5);
            case 4:
                // changePwd: the web SDK's handler (FinanceChangePwdBridgeMiddleWare) on this page.
                return (state, args, callback) -> com.quarevan.financial.webview.middleware.FinanceChangePwdBridgeMiddleWare
                        .changePwd(state.host.getContext(), state.host.getCurrentUrl(), new FragmentWebViewContext(state));
            case 5:
                return new DevConfig(1);
            case 6:
                // megLiveStill: the web SDK's face check (MegLiveBridge) on this page.
                return (state, args, callback) -> new com.quarevan.financial.webview.middleware.MegLiveBridge()
                        .handle(new FragmentWebViewContext(state), args, answer(callback));
            case 7:
                return new DispatchHandler(13);
            case 8:
                return new ContactListHandler();
            case 9:
                return new DispatchHandler(16);
            case 10:
                // getImageByCamera: the web SDK's photo capture (PickImageBridge) on this page.
                return (state, args, callback) -> new com.quarevan.financial.webview.middleware.PickImageBridge()
                        .takePhoto(new FragmentWebViewContext(state), args, answer(callback));
            case 11:
                return new SwitchHolder(11, false);
            case 12:
                return new ServiceActionRouter(1);
            case 13:
                return new ServiceActionRouter(this, 2);
            case 14:
                // The web SDK's openWX bridge: opens WeChat, or answers that it is not installed.
                return (state, args, callback) -> new com.quarevan.financial.webview.middleware.OpenWeChatBridgeMiddleWare().openWeChatApp(
                        ((com.android.lanrovan.webview.app.WacWebViewFragment) state.host.getHost()).getHostActivity(), answer(callback));
            case 15:
                return new MultiActionHandler(0);
            case 16:
                // refreshOfflinePackage: fetches the offline package list now (see H5Manager.getResource).
                return (state, args, callback) -> new OfflinePackageListTask().execute();
            case 17:
                return new CallbackDispatcher(this, 22);
            case 18:
                return new WeChatShareHandler(this, 8);
            case 19:
                return new ApiResponseHandler(7);
            case 20:
                return new ApiResponseHandler(8);
            case 21:
                // The web SDK's skyline bridge tracks the page's event; it needs no page context.
                return (state, args, callback) -> new com.quarevan.financial.webview.middleware.SkyLineTrackMiddleWare()
                        .getJsCallHandler().handle(null, args, answer(callback));
            case 22:
                return new CallbackDispatcher(this, 24);
            case 23:
                return new H5EventTracker();
            default:
                // interceptGoBack: while "intercept" is set, back presses go to the page (see
                // BackEventCallable).
                return (state, args, callback) -> {
                    // Stores the page's intercept choice as a flag before the back handler is
                    // installed, so the handler can read it on each back press.
                    state.bridgeHandler.putFlag("interceptBackEvent", args.optBoolean("intercept"));
                    ((com.android.lanrovan.webview.app.WacWebViewFragment) state.host.getHost())
                            .setBackFunction(new BackEventCallable(kotlin.Unit.INSTANCE, state));
                };
        }
    }
}
