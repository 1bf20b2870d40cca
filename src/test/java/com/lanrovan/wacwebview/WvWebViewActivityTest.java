package com.lanrovan.wacwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrovan.wacwebview.jsbridge.client.WebJsViewClient;
import com.lanrovan.wacwebview.vo.WebBtnData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import stubs.server.StubServer;

/** A page opened in the older web container, as the fund SDK and forum pages open theirs. */
@RunWith(RobolectricTestRunner.class)
public class WvWebViewActivityTest {

    @Test
    public void urlOpensInTheWebViewUnderItsNavTitle() {
        StubServer server = StubServer.start();
        String url = server.baseUrl() + "/h5/fund/detail.html?id=7&navTitle=Fund";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WvWebViewActivity.class)
                .putExtra(WvWebViewActivity.FROM_URL, "  " + url + " ");

        WvWebViewActivity activity = Robolectric.buildActivity(WvWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = (WebView) activity.findViewById(R.id.wv_webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Fund", ((TextView) activity.findViewById(R.id.wv_titleMain)).getText().toString());
    }

    /** The loading layer of a page shows while the page loads and goes once it has fully loaded. */
    @Test
    public void loadingLayerStaysUntilThePageHasFullyLoaded() {
        String url = StubServer.start().baseUrl() + "/h5/fund/detail.html?id=7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WvWebViewActivity.class)
                .putExtra(WvWebViewActivity.FROM_URL, url);
        WvWebViewActivity activity = Robolectric.buildActivity(WvWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = (WebView) activity.findViewById(R.id.wv_webView);
        View loading = activity.findViewById(R.id.wv_load_dialog_not_full);

        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, loading.getVisibility());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** A page asking for the location gets it once the user allows it, and only for this time. */
    @Test
    public void locationIsGrantedOnlyWhenTheUserAllowsIt() {
        String url = StubServer.start().baseUrl() + "/h5/fund/detail.html?id=7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WvWebViewActivity.class)
                .putExtra(WvWebViewActivity.FROM_URL, url);
        WvWebViewActivity activity = Robolectric.buildActivity(WvWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = (WebView) activity.findViewById(R.id.wv_webView);
        final String[] answer = new String[1];

        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://h5.app.example",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        answer[0] = origin + " " + allow + " " + retain;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer[0]);

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wv_btnOk).performClick();
        assertEquals("https://h5.app.example true false", answer[0]);
    }

    /** A page opened without the title bar that asks for its own buttons stays open, bar hidden. */
    @Test
    public void pageButtonsUnderAHiddenTitleBarAreSkipped() throws Exception {
        String url = StubServer.start().baseUrl() + "/h5/fund/detail.html?id=7&lanrovanClientNav=0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WvWebViewActivity.class)
                .putExtra(WvWebViewActivity.FROM_URL, url);
        WvWebViewActivity activity = Robolectric.buildActivity(WvWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onInitWebBtn(Collections.singletonList(new WebBtnData(new JSONObject("{\"text\":\"Share\"}"))), null);
        assertEquals(View.GONE, activity.findViewById(R.id.wv_actionBar).getVisibility());
    }

    @Test
    public void aFinishedPageGetsTheJsBridgeScript() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());

        new WebJsViewClient().onPageFinished(webView, "https://h5.app.example/page");

        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded.startsWith("javascript:"));
        assertTrue(loaded.contains("window.WebViewJavascriptBridge"));
    }
}
