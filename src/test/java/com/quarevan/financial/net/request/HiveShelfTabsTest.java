package com.quarevan.financial.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.presentation.fragment.FinanceListFragment;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.ShadowGifViewUtils;
import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.fragment.FundMarketFragment;
import com.quarevan.financial.util.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubs.server.StubServer;
import unnamed.EmptyRunnable;
import unnamed.PrefsUtils;

/**
 * The app's server config (WcbHiveApi on /finance/akita/api/hive): the main screen's shelf tab
 * shows the product tabs the hive key "shelf_tabs" lists, each the shelf's product list of that
 * category, routed by the tab's link (APP-J4); its fund tab those of "fund_tabs", each the page at
 * the tab's web address in a web view, served by the stand-in (APP-J5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class HiveShelfTabsTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static MainActivity startMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.mainCreated = false;
        EmptyRunnable.appContext = app;
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true).apply();
        PreferenceManager.setGuideShown();
        Activity activity = null;
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
        }
        return (MainActivity) activity;
    }

    /** Runs the main looper until done holds (the requests answer on other threads). */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.call());
    }

    /** The category names and product titles a shelf tab's product list shows, in order. */
    private static List<String> shown(FinanceListFragment list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.adapter != null && i < list.adapter.getCount(); i++) {
            Object data = ((DisplayItem) list.adapter.getItem(i)).getData();
            if (data instanceof FpClassifyBean) {
                names.add(((FpClassifyBean) data).getName());
            } else if (data instanceof FpItemBean) {
                names.add(((FpItemBean) data).getTitle());
            }
        }
        return names;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the address answers, as the web view would fetch it. */
    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return all.next();
        }
    }

    @Test
    public void shelfTabListsTheProductsOfEachCategoryTab() throws Exception {
        MainActivity main = startMain();
        main.shelfTab.performClick();
        ShadowLooper.idleMainLooper();
        FinanceMarketFragment market = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            market = f instanceof FinanceMarketFragment ? (FinanceMarketFragment) f : market;
        }
        FinanceMarketFragment shelf = market;
        waitFor(() -> shelf.tabAdapter != null && shelf.tabAdapter.getCount() == 2);

        assertEquals("稳健理财", String.valueOf(shelf.tabAdapter.getPageTitle(0)));
        assertEquals("高端理财", String.valueOf(shelf.tabAdapter.getPageTitle(1)));
        assertEquals(View.VISIBLE, shelf.tabLayout.getVisibility());
        assertEquals(View.GONE, shelf.titleView.getVisibility());
        FinanceListFragment steady = (FinanceListFragment) shelf.tabAdapter.getItem(0);
        FinanceListFragment higher = (FinanceListFragment) shelf.tabAdapter.getItem(1);
        waitFor(() -> shown(steady).size() == 4 && shown(higher).size() == 2);
        assertEquals("[稳健理财, 稳盈90天, 季季盈, 月月盈]", shown(steady).toString());
        assertEquals("[高端理财, 尊享一年期]", shown(higher).toString());
    }

    @Test
    public void fundTabShowsThePagesTheServerServes() throws Exception {
        MainActivity main = startMain();
        main.fundTab.performClick();
        ShadowLooper.idleMainLooper();
        FundMarketFragment market = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            market = f instanceof FundMarketFragment ? (FundMarketFragment) f : market;
        }
        FundMarketFragment funds = market;
        waitFor(() -> funds.adapter != null && funds.adapter.getCount() == 2);

        assertEquals("热门基金", String.valueOf(funds.adapter.getPageTitle(0)));
        assertEquals("基金排行", String.valueOf(funds.adapter.getPageTitle(1)));
        assertEquals(View.VISIBLE, funds.tabLayout.getVisibility());
        String base = StubServer.start().baseUrl();
        String[] pages = {"<title>热门基金</title></head><body><ol><li>货币基金A 000003 9800人购买</li><li>稳健增长混合 000001 5200人购买</li>",
                "<title>基金排行</title></head><body><ol><li>沪深300指数 000002 18.02%</li><li>稳健增长混合 000001 12.35%</li>"};
        for (int i = 0; i < 2; i++) {
            WacWebViewFragment page = (WacWebViewFragment) funds.adapter.getItem(i);
            WebView web = webView(page.getView());
            // the web view finishes its first page (the container's blank page), as a device's does
            shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/blank.html");
            // the page has no JS bridge to answer the container's bridge check: it goes on after its timeout
            waitFor(() -> !shadowOf(web).getLastLoadedUrl().endsWith("blank.html"));
            String loaded = shadowOf(web).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith(base + "/fund/" + (i == 0 ? "hot" : "rank")));
            String html = fetch(loaded);
            assertTrue(html, html.contains(pages[i]));
        }
    }
}
