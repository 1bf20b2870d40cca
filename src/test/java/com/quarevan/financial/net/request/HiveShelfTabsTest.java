package com.quarevan.financial.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.android.lanrovan.webview.app.WacWebViewFragment;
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

import stubs.server.StubServer;
import unnamed.EmptyRunnable;
import unnamed.PrefsUtils;

/**
 * The app's server config (WcbHiveApi on /finance/akita/api/hive): the main screen's shelf tab
 * shows the product tabs the hive key "shelf_tabs" lists (APP-J4); its fund tab those of "fund_tabs",
 * a tab with a web address showing that page in a web view (APP-J5).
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

    @Test
    public void shelfTabShowsTheTabsOfTheHiveKey() throws Exception {
        MainActivity main = startMain();
        main.shelfTab.performClick();
        ShadowLooper.idleMainLooper();
        FinanceMarketFragment market = (FinanceMarketFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.realtabcontent);
        if (market == null) {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                market = f instanceof FinanceMarketFragment ? (FinanceMarketFragment) f : market;
            }
        }
        for (int i = 0; i < 200 && (market.tabAdapter == null || market.tabAdapter.getCount() < 2); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, market.tabAdapter.getCount());
        assertEquals("稳健理财", String.valueOf(market.tabAdapter.getPageTitle(0)));
        assertEquals("高端理财", String.valueOf(market.tabAdapter.getPageTitle(1)));
        assertEquals(View.VISIBLE, market.tabLayout.getVisibility());
        assertEquals(View.GONE, market.titleView.getVisibility());
    }

    @Test
    public void fundTabShowsTheTabsOfTheHiveKey() throws Exception {
        MainActivity main = startMain();
        main.fundTab.performClick();
        ShadowLooper.idleMainLooper();
        FundMarketFragment market = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            market = f instanceof FundMarketFragment ? (FundMarketFragment) f : market;
        }
        for (int i = 0; i < 200 && (market.adapter == null || market.adapter.getCount() < 2); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, market.adapter.getCount());
        assertEquals("热门基金", String.valueOf(market.adapter.getPageTitle(0)));
        assertEquals("基金排行", String.valueOf(market.adapter.getPageTitle(1)));
        assertEquals(View.VISIBLE, market.tabLayout.getVisibility());
        WacWebViewFragment page = (WacWebViewFragment) market.adapter.getItem(0);
        assertEquals("http://127.0.0.1/fund/hot", page.getArguments().getString("from_url"));
    }
}
