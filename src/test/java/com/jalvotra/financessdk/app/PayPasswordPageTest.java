package com.jalvotra.financessdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jalvotra.financessdk.JalvotraFundInitializer;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.activity.MoreActivity;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** JAL-J8: the token row of the fund SDK's "more" screen opens the pay-password page in its web container. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordPageTest {

    @Test
    public void tokenRowOpensThePayPasswordPage() {
        StubServer server = StubServer.start();
        JalvotraFundInitializer.init(RuntimeEnvironment.getApplication(), server.baseUrl());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        more.findViewById(R.id.itemWacaibao).performClick();
        Intent page = shadowOf(more).getNextStartedActivity();
        assertEquals(WebBaseActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("from_url");
        assertTrue(url, url.startsWith(server.baseUrl() + "/m/wacpay/pwd/index.htm?back_url=finance"));

        WebBaseActivity web = Robolectric.buildActivity(WebBaseActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_webView)).getLastLoadedUrl());
    }
}
