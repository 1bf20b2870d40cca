package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.quarevan.financial.R;
import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.fragment.FundMarketFragment;
import com.quarevan.financial.util.PreferenceManager;

import unnamed.EmptyRunnable;
import unnamed.PrefsUtils;

/** The main screen, reached from the launcher by a returning user, and its five tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class MainTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void startFromLauncher() throws Exception {
        MainActivity.mainCreated = false;
        // one application per process on a device; the helper keeps the first test's otherwise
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
        main = (MainActivity) activity;
    }

    private Fragment tab(int index) {
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabTags[index]);
    }

    @Test
    public void mainScreenOpensOnTheHomeTab() {
        assertEquals(1, main.currentTab);
        assertTrue(main.homeTab.isSelected());
        assertNotNull(main.findViewById(R.id.realtabcontent));
        assertNotNull(tab(0));
    }

    @Test
    public void shelfAndFundTabsShowTheirMarketPages() {
        main.shelfTab.performClick();
        assertTrue(tab(1) instanceof FinanceMarketFragment);
        assertTrue(main.shelfTab.isSelected());
        main.fundTab.performClick();
        assertTrue(tab(2) instanceof FundMarketFragment);
        assertTrue(tab(2).isVisible());
        assertTrue(tab(1).isHidden());
    }

    @Test
    public void discoveryTabShowsTheCommunityPage() {
        main.discoveryTab.performClick();
        assertNotNull(tab(3));
        assertTrue(main.discoveryTab.isSelected());
    }

    @Test
    public void assetTabAsksAVisitorToSignInFirst() {
        main.assetTab.performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(UniversalLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("wacaifinance://home?tab=asset", login.getStringExtra("wcb_dispatch_url"));
        assertNull(tab(4));
        assertEquals(1, main.currentTab);
    }
}
