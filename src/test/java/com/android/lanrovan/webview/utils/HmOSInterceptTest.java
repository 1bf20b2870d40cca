package com.android.lanrovan.webview.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.ShadowGifViewUtils;
import com.quarevan.financial.util.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;
import unnamed.EmptyRunnable;
import unnamed.PrefsUtils;

/** The HarmonyOS intercept config, fetched when the main screen starts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class HmOSInterceptTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        HmOSInterceptUtil.harmonyOs = null;
        HmOSInterceptUtil.configFetched = false;
        HmOSInterceptUtil.configText = null;
        HmOSInterceptUtil.blockedModels = null;
    }

    private SharedPreferences startMainScreen() throws Exception {
        MainActivity.mainCreated = false;
        EmptyRunnable.appContext = app;
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true).apply();
        PreferenceManager.setGuideShown();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup();
            ShadowLooper.idleMainLooper();
        }
        SharedPreferences planck = app.getSharedPreferences("planck", 0);
        for (int i = 0; i < 100 && !HmOSInterceptUtil.configFetched; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return planck;
    }

    @Test
    public void aHarmonyPhoneStoresTheConfigAndIsInterceptedWhenItsModelIsListed() throws Exception {
        ShadowBuild.setBrand("HUAWEI");
        ShadowBuild.setModel("ELS-AN10");

        SharedPreferences planck = startMainScreen();

        assertEquals("NOH-AN00|ELS-AN10", planck.getString("hm_os_intercept_config", null));
        HmOSInterceptUtil.refreshIntercept();
        assertTrue(HmOSInterceptUtil.interceptEnabled);
    }

    @Test
    public void anotherBrandFetchesNothingAndIsNotIntercepted() throws Exception {
        ShadowBuild.setBrand("Xiaomi");

        SharedPreferences planck = startMainScreen();

        assertFalse(HmOSInterceptUtil.configFetched);
        assertNull(planck.getString("hm_os_intercept_config", null));
        HmOSInterceptUtil.refreshIntercept();
        assertFalse(HmOSInterceptUtil.interceptEnabled);
    }
}
