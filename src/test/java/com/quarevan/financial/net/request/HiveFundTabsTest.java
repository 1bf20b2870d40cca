package com.quarevan.financial.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.ShadowGifViewUtils;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.quarevan.financial.fragment.FundMarketFragment;
import com.quarevan.financial.util.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;
import unnamed.EmptyRunnable;
import unnamed.FinanceUtils;
import unnamed.PrefsUtils;

/**
 * APP-J5: the main screen's fund tab shows the tabs the hive key "fund_tabs" lists (WcbHiveApi on
 * /finance/akita/api/hive); a tab with a web address shows that page in a web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class HiveFundTabsTest {

    @Test
    public void fundTabShowsTheTabsOfTheHiveKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FinanceUtils.apiHost = StubServer.start().baseUrl();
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
        MainActivity main = (MainActivity) activity;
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
