package com.quarevan.financial.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevan.financial.ReturningUser;
import com.quarevan.financial.util.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.EmptyRunnable;

import stubs.server.StubServer;

/**
 * J20: "about us" (nt://financeapp/about-us, opened as a tapped link after the app's start): its
 * 检查更新 row asks the server for the newest release and offers it when it is newer than the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class ContactUsTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void updateRowOffersTheServersNewerRelease() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.mainCreated = false;
        EmptyRunnable.appContext = app;
        ReturningUser.start();
        PreferenceManager.setGuideShown();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("nt://financeapp/about-us"), app, TempActivity.class);
        Activity page = null;
        for (int step = 0; intent != null && step < 10; step++, intent = shadowOf(app).getNextStartedActivity()) {
            page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(String.valueOf(page), page instanceof ContactUsActivity);

        TextView update = page.findViewById(com.quarevan.financial.R.id.more_update);
        assertTrue(update.isShown() && "检查更新".contentEquals(update.getText()));
        update.performClick();
        Dialog dialog = null;
        for (long end = System.currentTimeMillis() + 30000; dialog == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            dialog = latest != null && latest.isShowing() && texts(latest.getWindow().getDecorView()).contains("6.2.0") ? latest : null;
        }
        // The app is 1.0, the server's release 6.2.0: the update dialog shows it with its notes.
        assertTrue("no update dialog", dialog != null);
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发现新版本 6.2.0") && shown.contains("修复已知问题"));
        assertTrue(!((ContactUsActivity) page).checkingDialog.isShowing());
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
