package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.quarevan.financial.InstalledApp;
import com.quarevan.financial.R;
import com.quarevan.financial.util.PreferenceManager;

import unnamed.EmptyRunnable;
import unnamed.PrefsUtils;

/** The start: launcher → splash → guide and privacy consent (first start) or main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class LaunchFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noMainScreenYet() {
        MainActivity.mainCreated = false;
        // one application per process on a device; the helper keeps the first test's otherwise
        EmptyRunnable.appContext = app;
    }

    /** Builds the activity of each started intent in turn, as Android would, up to the last one. */
    private Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private Activity launch() throws Exception {
        InstalledApp.grantInstallTimePermissions();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(intent);
    }

    @Test
    public void refusingConsentContinuesAsVisitor() throws Exception {
        Activity guide = launch();
        guide.findViewById(R.id.enterAppBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle).performClick();
        assertFalse(PrefsUtils.getSharedPrefs(null).getBoolean("isAgreePrivacyPolicy", false));
        assertEquals(VisitorNoNetAct.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void launcherClosesWhenTheMainScreenIsAlive() throws Exception {
        MainActivity.mainCreated = true;
        Activity launcher = launch();
        assertTrue(launcher instanceof LaunchActivity);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void agreeingToConsentOpensTheMainScreen() throws Exception {
        Activity guide = launch();
        guide.findViewById(R.id.enterAppBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(PrefsUtils.getSharedPrefs(null).getBoolean("isAgreePrivacyPolicy", false));
        assertTrue(PreferenceManager.isGuideShown());
        Activity main = follow(shadowOf(app).getNextStartedActivity());
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertTrue(MainActivity.mainCreated);
    }

    @Test
    public void returningUserGoesStraightToTheMainScreen() throws Exception {
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true).apply();
        PreferenceManager.setGuideShown();
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        assertFalse(main.isFinishing());
    }

    /** A tapped app link enters at TempActivity; after the start (consent given) its page opens. */
    @Test
    public void aTappedLinkOpensItsPageAfterTheStart() throws Exception {
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true).apply();
        PreferenceManager.setGuideShown();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wacaifinance://news"), app, TempActivity.class);
        StringBuilder passed = new StringBuilder();
        for (; intent != null && !MessageCenterActivity.class.getName().equals(intent.getComponent().getClassName());
             intent = shadowOf(app).getNextStartedActivity()) {
            passed.append(intent.getComponent().getShortClassName()).append(' ');
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(passed.toString(), intent != null);
        assertTrue(passed.toString(), passed.toString().contains(".activity.MainActivity "));
    }
}
