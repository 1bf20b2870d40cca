package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.fragment.FundMarketFragment;

/** The main screen's bottom tabs: each shows its page; the asset tab asks a visitor to sign in. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private static Fragment shown(MainActivity main, String tag) {
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no page under tag " + tag, fragment);
        assertFalse(fragment.isHidden());
        return fragment;
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertNotNull(shown(main, "0"));
        main.shelfTab.performClick();
        assertTrue(shown(main, "1") instanceof FinanceMarketFragment);
        assertTrue(main.shelfTab.isSelected());
        main.fundTab.performClick();
        assertTrue(shown(main, "2") instanceof FundMarketFragment);
        main.discoveryTab.performClick();
        assertNotNull(shown(main, "3"));
        main.homeTab.performClick();
        assertNotNull(shown(main, "0"));
        assertTrue(main.homeTab.isSelected());
    }

    @Test
    public void assetTabSendsAVisitorToSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        int before = main.currentTab;
        main.assetTab.performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UniversalLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("wacaifinance://home?tab=asset", login.getStringExtra("wcb_dispatch_url"));
        assertEquals(before, main.currentTab);
    }
}
