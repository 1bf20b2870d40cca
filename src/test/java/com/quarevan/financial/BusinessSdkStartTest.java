package com.quarevan.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebResourceResponse;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.app.activity.PositionDetailActivity;
import com.jalvotra.newscenter.NewsActivity;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.ShadowGifViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DevConfig;
import unnamed.EmptyRunnable;
import unnamed.H5Manager;

import stubs.server.StubServer;

/**
 * The business SDKs (the fund SDK, the app's page calls, the web view's offline H5 packages) start
 * once the user has agreed to the privacy policy: at the guide's consent, and at the app's start for
 * a user who agreed before. The app's start hands the older fund layer its context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class BusinessSdkStartTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private boolean fundSdkStarted;

    /** A new process: statics outlive one test in the shared sandbox, so nothing is started yet. */
    @Before
    public void freshProcess() {
        fundSdkStarted = ReflectionHelpers.getStaticField(JalvotraFundEnv.class, "initialized");
        ReflectionHelpers.setStaticField(JalvotraFundEnv.class, "initialized", false);
        H5Manager.INSTANCE.webViewPool = null;
        H5Manager.INSTANCE.resourceCache.lastUpdateTime = 0;
        MainActivity.mainCreated = false;
        EmptyRunnable.appContext = app;
    }

    /**
     * A fund SDK started before this test stays started: its login and logout callbacks stay
     * registered with the SDK manager, and later tests' logins reach them.
     */
    @After
    public void keepEarlierStart() {
        if (fundSdkStarted) {
            ReflectionHelpers.setStaticField(JalvotraFundEnv.class, "initialized", true);
        }
    }

    private void assertFundScreenOpens() {
        Intent position = new Intent(app, PositionDetailActivity.class)
                .putExtra("from_url", "https://fund.fundsite.example/position?id=7&type=1&title=Fund");
        Activity screen = Robolectric.buildActivity(PositionDetailActivity.class, position).setup().get();
        assertTrue(screen.getWindow().getDecorView().isShown());
        assertNotNull(H5Manager.INSTANCE.webViewPool);
    }

    @Test
    public void guideConsentStartsTheBusinessSdks() throws Exception {
        InstalledApp.grantInstallTimePermissions();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity guide = null;
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            guide = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
        }
        guide.findViewById(R.id.enterAppBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        assertFundScreenOpens();
    }

    /** The host starts the app again for a user who agreed before, on a phone on Wi-Fi. */
    @Test
    public void returningUsersStartStartsTheBusinessSdks() {
        ReturningUser.start();

        assertFundScreenOpens();
    }

    /**
     * After the start, the web view's look-up of a page fetches the offline package list; the listed
     * package is downloaded and stored, and the page is then served from the stored package.
     */
    @Test
    public void offlinePackagePageIsServedFromTheStoredPackage() throws Exception {
        ReturningUser.start();
        String page = "https://m.finance.example/fund/index.html";

        DevConfig served = H5Manager.INSTANCE.getResource(page);
        for (long end = System.currentTimeMillis() + 30000; (served == null || served.source == null)
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            served = H5Manager.INSTANCE.getResource(page);
        }

        WebResourceResponse response = served.buildWebResourceResponse();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = response.getData().read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        assertEquals("<title>基金</title>", body.toString("UTF-8"));
    }

    @Test
    public void legacyNewsScreenOpensWithTheAppsContext() {
        assertSame(app, com.quavovia.Frame.getAppContext());
        Activity news = Robolectric.buildActivity(NewsActivity.class, new Intent(app, NewsActivity.class)).setup().get();
        assertTrue(news.getWindow().getDecorView().isShown());
    }
}
