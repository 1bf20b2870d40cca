package com.jalvotra.financessdk.finances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.jalvotra.finances.ActionListenerExt;
import com.jalvotra.financessdk.FinanceSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.login.FillPhone;
import com.jalvotra.newscenter.NewsCenter;
import com.quavovia.Frame;
import com.quavovia.data.ThirdData;
import com.quavovia.util.DownloadManager;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubs.server.StubServer;

/**
 * The older fund home, opened the way a host opens it (FinanceSDK.goToMainHome): the local web
 * bundle's pages in tabs, and the app links those pages follow.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyFundHomeTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private MainFundActivity openHome() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FinanceSDK.goToMainHome(host, FinanceSDK.PLATFORM_LANROVAN_BAO, new ActionListenerExt());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MainFundActivity.class.getName(), started.getComponent().getClassName());
        MainFundActivity activity = Robolectric.buildActivity(MainFundActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String lastUrl(Fragment page) {
        return shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The page follows a link, as a tap on it does. */
    private static void follow(Fragment page, String url) {
        WebView web = (WebView) page.getView().findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void homeShowsTheBundlesIndexPage() {
        MainFundActivity activity = openHome();

        assertTrue(activity.getTopFragment() instanceof MainFundFragment);
        Fragment page = activity.getTopFragment().getChildFragmentManager().findFragmentById(R.id.recommend);
        String url = lastUrl(page);
        assertTrue(url, url.startsWith("file:///") && url.contains("/lanrovanFinancial.bundle/otherindex.html?"));
        assertTrue(url, url.contains("platform=41"));
    }

    @Test
    public void allProductsTabLoadsTheProductList() {
        MainFundActivity activity = openHome();

        activity.getTopFragment().getView().findViewById(R.id.tvAllProduct).performClick();
        ShadowLooper.idleMainLooper();

        Fragment page = activity.getTopFragment().getChildFragmentManager().findFragmentById(R.id.product);
        assertTrue(lastUrl(page), lastUrl(page).contains("/lanrovanFinancial.bundle/productlist.html?"));
    }

    @Test
    public void buyLinkAsksALoggedOutUserToLogIn() {
        MainFundActivity activity = openHome();
        Fragment page = activity.getTopFragment().getChildFragmentManager()
                .findFragmentById(R.id.recommend);

        follow(page, "LanrovanMSuperMarket://buy?name=Demo&code=000123");
        ShadowLooper.idleMainLooper();

        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof FillPhone);
    }

    @Test
    public void newsLinkOpensTheNewsCentre() {
        MainFundActivity activity = openHome();
        Fragment page = activity.getTopFragment().getChildFragmentManager()
                .findFragmentById(R.id.recommend);

        follow(page, "LanrovanMSuperMarket://news");
        ShadowLooper.idleMainLooper();

        assertTrue(String.valueOf(activity.getTopFragment()), activity.getTopFragment() instanceof NewsCenter);
    }

    @Test
    public void callbackLinkCallsThePageBackAndStays() {
        MainFundActivity activity = openHome();
        Fragment page = activity.getTopFragment().getChildFragmentManager()
                .findFragmentById(R.id.recommend);

        follow(page, "wacaimsupermarket://callback?function=reloadList");
        ShadowLooper.idleMainLooper();

        assertTrue(lastUrl(page), lastUrl(page).startsWith("javascript:window.top.reloadList(\""));
    }

    /** The web bundle's backup, removed once a new bundle is unzipped, goes with its folders. */
    @Test
    public void bundleBackupIsRemovedWithItsFolders() throws Exception {
        File backup = new File(app.getFilesDir(), "webview.bak");
        File pages = new File(backup, "pages");
        assertTrue(pages.mkdirs());
        assertTrue(new File(pages, "index.html").createNewFile());

        DownloadManager.deleteFile(backup);

        assertFalse(backup.exists());
    }

    /** The fund authorization the server sent (as the home's account check stores it) is read back as synced. */
    @Test
    public void serverSyncedFundAuthorizationIsReadBackAsSynced() {
        ThirdData synced = ThirdData.initBySourceSystem(ThirdData.SELTADEX_SOURCE);
        synced.setToken("tk-1");
        synced.setSourceSystem(ThirdData.SELTADEX_SOURCE);
        synced.setUpdateState(ThirdData.STATE_FORM_SERVER);
        synced.save();

        assertEquals(ThirdData.STATE_FORM_SERVER,
                ThirdData.initBySourceSystem(ThirdData.SELTADEX_SOURCE).getUpdateState());
    }
}
