package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quarevan.financial.R;
import com.quarevan.financial.data.entity.MarketBean;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.StubServer;
import unnamed.AgreementRequestCache;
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

    /**
     * The popup asked for in the load mode that reads memory, the disk cache and then the network
     * (any mode but 1, 2 and 3): the network request still carries the scene.
     */
    @Test
    public void combinedLoadSendsTheSceneToTheServer() throws Exception {
        List<Object> beans = new ArrayList<>();
        AtomicBoolean done = new AtomicBoolean();
        AgreementRequestCache.scene = "asset";
        AgreementRequestCache.load(System.getProperty("finance.host") + "/finance/akita/api/app-popup-v2", MarketBean.class, 0)
                .subscribe(beans::add, e -> done.set(true), () -> done.set(true));
        for (int i = 0; i < 400 && !done.get(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(done.get());
        assertEquals(72, ((MarketBean) beans.get(beans.size() - 1)).getCreativeId());
    }
}
