package com.lanrovan.android.creditguardsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.activity.CgBrowserActivity;
import com.lanrovan.android.creditguardsdk.activity.CgRechargeResultActivity;
import com.lanrovan.android.creditguardsdk.activity.CreditGuardActivity;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.StubServer;

/** Paying the guard fee in the pay page, then polling the pay result. */
@RunWith(RobolectricTestRunner.class)
public class CgPayFeeTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void setUp() {
        CgTestEnv.start();
    }

    private static CgRechargeResultActivity resultFor(String pid) {
        Intent intent = new Intent().putExtra("extra_key_pid", pid);
        CgRechargeResultActivity result = Robolectric.buildActivity(CgRechargeResultActivity.class, intent).setup().get();
        // The first check waits three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return result;
    }

    @Test
    public void rechargeFromTheDashboardEndsOnThePaidResult() {
        CreditGuardActivity dashboard = Robolectric.buildActivity(CreditGuardActivity.class).setup().get();
        dashboard.findViewById(R.id.tvRecharge).performClick();
        Intent browserIntent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CgBrowserActivity.class.getName(), browserIntent.getComponent().getClassName());
        assertTrue(browserIntent.getStringExtra("extra-start-url")
                .endsWith("/finance/bodyguard/charge.htm?access_token=token-1001"));

        CgBrowserActivity browser = Robolectric.buildActivity(CgBrowserActivity.class, browserIntent).setup().get();
        WebView web = (WebView) browser.findViewById(R.id.webView);
        assertEquals(browserIntent.getStringExtra("extra-start-url"), shadowOf(web).getLastLoadedUrl());
        // The pay page ends by going to lanrovan://guardlist with the payment id.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lanrovan://guardlist?pid=pay-1001-1");
        Intent resultIntent = shadowOf(browser).getNextStartedActivity();
        assertEquals("pay-1001-1", resultIntent.getStringExtra("extra_key_pid"));
        assertTrue(browser.isFinishing());

        CgRechargeResultActivity result = Robolectric.buildActivity(CgRechargeResultActivity.class, resultIntent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView button = (TextView) result.findViewById(R.id.tvBtn);
        CgTestEnv.waitUntil("paid", () -> button.getVisibility() == View.VISIBLE);
        assertEquals("完成", button.getText().toString());
    }

    @Test
    public void guardPageLinksCarryTheUserAndOtherLinksAreLeftToTheWebView() {
        CgBrowserActivity browser = Robolectric.buildActivity(CgBrowserActivity.class,
                new Intent().putExtra("extra-start-url", CgConfig.getChargeUrl())).setup().get();
        WebView web = (WebView) browser.findViewById(R.id.webView);

        // A link of the charge page to a section of the pay page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                CgConfig.payUrl + "/m/finpay/account/index.htm#bind"));
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("token-1001", loaded.getQueryParameter("access_token"));
        assertEquals("bind", loaded.getFragment());

        // A link to a page elsewhere gets neither the token nor the headers.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/help.html"));
        assertEquals(loaded.toString(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void failedPaymentOffersToPayAgain() {
        TextView button = (TextView) resultFor("pay-1001-2").findViewById(R.id.tvBtn);
        CgTestEnv.waitUntil("failed", () -> button.getVisibility() == View.VISIBLE);
        assertEquals("重新充值", button.getText().toString());
    }

    @Test
    public void pendingPaymentIsCheckedThreeTimesThenGivenUp() {
        CgRechargeResultActivity result = resultFor("pay-1001-3");
        TextView button = (TextView) result.findViewById(R.id.tvBtn);
        // Each pending answer schedules the next check three seconds later.
        for (int i = 0; i < 20 && button.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            sleep();
        }
        CgTestEnv.waitUntil("given up", () -> button.getVisibility() == View.VISIBLE);
        assertEquals("我知道了", button.getText().toString());
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
