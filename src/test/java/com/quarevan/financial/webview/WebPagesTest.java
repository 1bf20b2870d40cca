package com.quarevan.financial.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.widget.ListView;
import android.widget.TextView;

import com.android.lanrovan.webview.WebViewSDK;
import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.webview.SystemWebViewImpl;

import com.android.wacai.webview.ILoadingView;
import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.quarevan.financial.SdkInitHelperNew;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.ClassBeBindedToJS;
import com.quarevan.financial.activity.WebViewAct;
import com.quarevan.financial.activity.WebViewActivity;
import com.quarevan.financial.webview.loading.FinanceLoadingFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx_activity_result.HolderActivity;
import stubs.server.StubServer;
import unnamed.H5Manager;
import unnamed.LoginState;
import unnamed.WacUserInfo;

/**
 * The app's web pages: the plain web screen WebViewAct, and the native calls the app offers pages
 * once the user has agreed to the privacy policy (SdkInitHelperNew.initBusinessSdk).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private final List<String> errors = new ArrayList<>();
    private final JsResponseCallback callback = new JsResponseCallback() {
        @Override
        public void onResult(String response) {
        }

        @Override
        public void onError(int code, String error) {
            errors.add(code + " " + error);
        }

        @Override
        public void onNotify(String response) {
        }
    };

    @Test
    public void webViewActLoadsThePageOfItsIntentUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewAct.class)
                .putExtra("EXTRA_URL", "https://m.finance.example/help").putExtra("EXTRA_TITLE", "帮助中心");
        WebViewAct act = Robolectric.buildActivity(WebViewAct.class, intent).setup().get();

        assertEquals("https://m.finance.example/help", shadowOf(act.webView).getLastLoadedUrl());
        assertEquals("帮助中心", act.toolbar.tvTitle.getText().toString());
    }

    @Test
    public void webViewActWithoutAUrlSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewAct.class);
        Robolectric.buildActivity(WebViewAct.class, intent).setup();

        assertEquals("url为空！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The app's loading view for web pages (FinanceLoadingFactory, the web SDK's LoadingFactory) in
     * the web screen WebViewActivity: the page's loading text shows only after 500 ms, so fast pages
     * never flash it, and goes once the page is more than a quarter loaded.
     */
    @Test
    public void loadingViewShowsItsTextAfterHalfASecondAndGoesPastAQuarterLoaded() throws Exception {
        WebViewActivity act = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)).setup().get();
        ILoadingView loading = new FinanceLoadingFactory().createLoadingView(new WacWebViewContext(null));
        View view = loading.asView(act);
        ((ViewGroup) act.findViewById(android.R.id.content)).addView(view);

        loading.show("正在加载");
        assertEquals(View.GONE, view.getVisibility());
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("正在加载", ((TextView) view.findViewById(R.id.webv_tvCircleValue)).getText().toString());

        loading.onProgressChanged(25);
        assertEquals(View.VISIBLE, view.getVisibility());
        loading.onProgressChanged(26);
        assertEquals(View.GONE, view.getVisibility());
    }

    /**
     * A page's bridge call (window.web.call, sent as prompt) to a call the app registers with the web
     * SDK (getNetworkEnv) reaches the app's handler, and its answer goes back to the page's callback.
     */
    @Test
    public void pageCallReachesTheAppsRegisteredHandler() {
        JsCallHandlerRegister.registerHandlers();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(from, "https://h5.app.example/fund/detail?id=7");
        Intent page = shadowOf(from).getNextStartedActivity();
        WacWebViewActivity act = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemWebViewImpl web = findWebView(act.getWindow().getDecorView());

        JsPromptResult answer = new JsPromptResult(result -> { });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(),
                "{\"method\":\"getNetworkEnv\",\"params\":{},\"callbackId\":\"cb_1\"}", "", answer);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"code\":0}", answer.getStringResult());
        assertEquals("javascript:window.web._callback(\"cb_1\",{\"code\":-1,\"message\":\"The function has be disabled!\"})",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    /**
     * A bridge middleware of the app (openBrowser), registered with the web SDK at the same start:
     * a page's call with an http link opens the system browser on it.
     */
    @Test
    public void pageOpenBrowserCallOpensTheLinkInTheBrowser() {
        JsCallHandlerRegister.registerHandlers();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(from, "https://h5.app.example/fund/detail?id=7");
        Intent page = shadowOf(from).getNextStartedActivity();
        WacWebViewActivity act = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemWebViewImpl web = findWebView(act.getWindow().getDecorView());

        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(),
                "{\"method\":\"openBrowser\",\"params\":{\"url\":\"https://help.app.example/faq\"},\"callbackId\":\"cb_2\"}",
                "", new JsPromptResult(result -> { }));
        shadowOf(Looper.getMainLooper()).idle();

        Intent browser = shadowOf(act).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://help.app.example/faq", browser.getDataString());
    }

    /** A page's openAndroidActivity call opens the launcher screen of the app it names. */
    @Test
    public void openAndroidActivityOpensTheNamedApp() throws Exception {
        JsCallHandlerRegister.registerHandlers();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName bank = new ComponentName("com.example.bank", "com.example.bank.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(bank);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(bank, launcher);
        IWacWebView web = (IWacWebView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IWacWebView.class},
                (proxy, method, args) -> method.getName().equals("getContext") ? app : null);

        JsCallerHandlerManager.get("openAndroidActivity").handle(new WacWebViewContext(web),
                new JSONObject().put("appPkg", "com.example.bank"), callback);

        assertEquals("[]", errors.toString());
        assertEquals(bank, shadowOf(app).getNextStartedActivity().getComponent());
    }

    /**
     * The `request` call the app registers with the web SDK at the same start (HttpRequestJSBridge,
     * looked up by name as the SDK does; the newer page container answers `request` with its own
     * handler first): the call goes to its url with the page's data as a JSON body, and the
     * server's status and body are the answer.
     */
    @Test
    public void requestCallIsSentToItsUrlAndAnswersWithTheServersStatusAndBody() throws Exception {
        StubServer server = StubServer.start();
        JsCallHandlerRegister.registerHandlers();
        JSONObject call = new JSONObject().put("url", server.baseUrl() + "/finance/akita/api/app-popup-v2")
                .put("method", "post").put("data", new JSONObject().put("scene", "asset"));
        CountDownLatch done = new CountDownLatch(1);
        String[] answer = new String[1];
        JsCallerHandlerManager.get("request").handle(new WacWebViewContext(null), call, new JsResponseCallback() {
            @Override
            public void onResult(String response) {
                answer[0] = response;
                done.countDown();
            }

            @Override
            public void onError(int code, String error) {
                answer[0] = code + " " + error;
                done.countDown();
            }

            @Override
            public void onNotify(String response) {
            }
        });

        done.await(10, TimeUnit.SECONDS);
        JSONObject res = new JSONObject(answer[0]);
        assertEquals(200, res.getInt("statusCode"));
        JSONObject popup = new JSONObject(res.getString("data")).getJSONObject("data");
        assertEquals("asset", popup.getString("scene"));
        assertEquals(72, popup.getInt("creativeId"));
    }

    /**
     * A signed-in user's page calls `request` on a host that is not one of the app's own (the
     * stand-in server's bare address): the call goes out without the user's token.
     */
    @Test
    public void requestCallToAnotherHostCarriesNoToken() throws Exception {
        WacUserInfo signedOut = LoginState.INSTANCE.userInfo;
        WacUserInfo user = new WacUserInfo();
        user.token = "tk-10001";
        LoginState.INSTANCE.userInfo = user;
        StubServer server = StubServer.start();
        String[] token = {"not sent"};
        CountDownLatch done = new CountDownLatch(1);
        server.context("/other-site/echo", exchange -> {
            token[0] = exchange.getRequestHeaders().getFirst("X-Access-Token");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            done.countDown();
        });
        JsCallHandlerRegister.registerHandlers();

        JsCallerHandlerManager.get("request").handle(new WacWebViewContext(null),
                new JSONObject().put("url", server.baseUrl() + "/other-site/echo"), callback);
        done.await(10, TimeUnit.SECONDS);
        LoginState.INSTANCE.userInfo = signedOut;

        assertNull(token[0]);
    }

    /**
     * A page's file input while its web screen is closing: the chooser is answered once, with no
     * files, and reported handled, so the WebView does not answer it a second time.
     */
    @Test
    public void fileInputOnAClosingPageIsAnsweredOnceAndReportedHandled() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(from, "https://h5.app.example/fund/detail?id=7");
        Intent page = shadowOf(from).getNextStartedActivity();
        WacWebViewActivity act = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemWebViewImpl web = findWebView(act.getWindow().getDecorView());
        act.finish();

        List<Uri[]> answers = new ArrayList<>();
        boolean handled = shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);

        assertTrue(handled);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    /**
     * A page's file input, choosing pictures from the gallery (the third source): the picker is
     * started on the gallery's image collection, for images.
     */
    @Test
    public void galleryPictureChoiceOpensThePickerOnTheImageCollection() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(from, "https://h5.app.example/fund/detail?id=7");
        Intent page = shadowOf(from).getNextStartedActivity();
        WacWebViewActivity act = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemWebViewImpl web = findWebView(act.getWindow().getDecorView());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, null);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, 2, 2);
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(holder).getNextStartedActivity();

        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals("image/*", pick.getType());
    }

    private static SystemWebViewImpl findWebView(View view) {
        if (view instanceof SystemWebViewImpl) {
            return (SystemWebViewImpl) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SystemWebViewImpl found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** A page's saveInformation hands the authorization result to the bridge's listener. */
    @Test
    public void savedInformationReachesTheBridgesListener() {
        List<String> results = new ArrayList<>();
        ClassBeBindedToJS bridge = new ClassBeBindedToJS();
        bridge.setJsCallback((info, result) -> results.add(info + " " + result));
        bridge.saveInformation("token");
        assertEquals("[token true]", results.toString());
    }
}
