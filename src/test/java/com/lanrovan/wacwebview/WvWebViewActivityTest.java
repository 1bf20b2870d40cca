package com.lanrovan.wacwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrovan.wacwebview.jsbridge.client.WebJsViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** MOD-J3: a page opened in the older web container, as the fund SDK and forum pages open theirs. */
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

    @Test
    public void aFinishedPageGetsTheJsBridgeScript() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());

        new WebJsViewClient().onPageFinished(webView, "https://h5.app.example/page");

        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded.startsWith("javascript:"));
        assertTrue(loaded.contains("window.WebViewJavascriptBridge"));
    }
}
