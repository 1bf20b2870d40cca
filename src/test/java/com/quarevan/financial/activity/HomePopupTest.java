package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quarevan.financial.R;
import com.quarevan.financial.util.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;
import unnamed.EmptyRunnable;
import unnamed.PopupManager;
import unnamed.PrefsUtils;

/**
 * On the home tab the main screen asks the server for its popup (PopupManager, scene
 * "home"); the marketing popup opens as NativeAdActivity, and its image opens the landing page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class HomePopupTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's classes stay loaded between tests: the next main screen may show a popup again. */
    @After
    public void allowPopup() {
        PopupManager.getInstance().popupShowing.set(false);
    }

    @Test
    public void theHomeTabShowsTheServersPopupWhoseImageOpensItsPage() throws Exception {
        MainActivity.mainCreated = false;
        EmptyRunnable.appContext = app;
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true)
                .remove("KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME").apply();
        PopupManager.getInstance().popupShowing.set(false);
        PreferenceManager.setGuideShown();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent ad = null;
        for (int i = 0; i < 400 && ad == null; i++) {
            if (intent != null && intent.getComponent().getClassName().equals(NativeAdActivity.class.getName())) {
                ad = intent;
            } else if (intent != null) {
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup();
            } else {
                Thread.sleep(25);
            }
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }

        assertNotNull(ad);
        assertEquals(71, ad.getIntExtra("banner_id", 0));
        assertEquals("home", ad.getStringExtra("banner_scene"));
        assertTrue(PopupManager.getInstance().popupShowing.get());
        NativeAdActivity page = Robolectric.buildActivity(NativeAdActivity.class, ad).setup().get();
        page.findViewById(R.id.ad_image).performClick();
        ShadowLooper.idleMainLooper();
        Intent landing = shadowOf(page).getNextStartedActivity();
        assertNotNull(landing);
        assertEquals("https://m.finance.example/act/71", landing.getStringExtra("from_url"));
        assertTrue(page.isFinishing());
        assertTrue(!PopupManager.getInstance().popupShowing.get());
    }
}
