package com.jalvotra.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fund authorization (AuthorizedActivity, opened by intent with the page's url): the page
 * gets the authorizedJSInterface, and once the third-party success page has loaded the page is asked
 * to hand its user info to it; other pages are not asked.
 */
@RunWith(RobolectricTestRunner.class)
public class FundAuthorizationTest {

    private static WebView open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorizedActivity.class).putExtra("url", page);
        AuthorizedActivity activity = Robolectric.buildActivity(AuthorizedActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("authorizedJSInterface"));
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        return web;
    }

    @Test
    public void successPageIsAskedForTheUserInfo() {
        WebView web = open("https://fund.example/fund/thirdpart_success.action?id=1");

        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(
                "javascript:window.authorizedJSInterface.saveUserinfo(document.getElementById('c').innerText)"));
    }

    @Test
    public void otherPagesAreNotAsked() {
        String page = "https://fund.example/fund/open.action";
        WebView web = open(page);

        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }
}
