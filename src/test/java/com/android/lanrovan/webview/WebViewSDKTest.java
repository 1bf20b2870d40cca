package com.android.lanrovan.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A link opened through the web view SDK, as the home cells, banners and push links open pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewSDKTest {

    private static final String URL = "https://h5.app.example/fund/detail?id=7";

    @Test
    public void openFromAScreenStartsTheWebViewScreenWithThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        WebViewSDK.open(activity, URL);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.lanrovan.webview.app.WacWebViewActivity", started.getComponent().getClassName());
        assertEquals(URL, started.getStringExtra("from_url"));
        assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void openFromTheApplicationStartsANewTaskAndAnEmptyLinkOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();

        WebViewSDK.open(app, "");
        assertNull(shadowOf(app).getNextStartedActivity());

        com.android.wacai.webview.WebViewSDK.open(app, URL);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(URL, started.getStringExtra("from_url"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
