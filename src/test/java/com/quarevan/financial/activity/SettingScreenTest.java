package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quarevan.financial.R;
import com.quarevan.financial.util.UtlPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Settings (opened from the discovery page): "check update" asks the server for the newest release. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void checkUpdateReportsTheNewestVersion() throws Exception {
        // The running app is the server's newest release.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "6.2.0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity_.class);
        SettingActivity page = Robolectric.buildActivity(SettingActivity_.class, intent).setup().get();
        page.findViewById(R.id.acc_toggle).performClick();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(page.loadingDialog.isShowing());
        assertFalse(UtlPreferences.getBooleanPreference(page, "key_have_new_version", true));
        assertEquals(View.GONE, page.newVersionBadge.getVisibility());
    }
}
