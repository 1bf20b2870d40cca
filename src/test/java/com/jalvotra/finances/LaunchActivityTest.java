package com.jalvotra.finances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.finances.MainFundActivity;
import com.jalvotra.util.UtlPreferences;
import com.quavovia.Frame;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The standalone fund app's start screen, opened by its intent: it reports the install's
 * activation, checks the web bundle's version and goes on to the fund list; a push start opens the
 * pushed link instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static Intent nextStarted(LaunchActivity screen) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(screen).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void startActivatesTheInstallAndOpensTheFundList() throws Exception {
        LaunchActivity screen = Robolectric.buildActivity(LaunchActivity.class, new Intent(app, LaunchActivity.class)).setup().get();
        Intent started = nextStarted(screen);
        assertEquals(MainFundActivity.class.getName(), started.getComponent().getClassName());
        // the version check's answer opens the list, then finishes the screen, on its own thread
        for (int i = 0; i < 250 && (!screen.isFinishing() || UtlPreferences.ReadPreference(app, "activate_time", 0L) <= 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertTrue(UtlPreferences.ReadPreference(app, "activate_time", 0L) > 0);
    }

    @Test
    public void pushStartOpensThePushedLink() throws Exception {
        Intent intent = new Intent(app, LaunchActivity.class)
                .putExtra(LaunchActivity.EXTRA_PUSH, true)
                .putExtra("extra.url", "https://www.example.com/notice/12");
        LaunchActivity screen = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        Intent started = nextStarted(screen);
        assertEquals(WebBaseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.example.com/notice/12", started.getStringExtra("from_url"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
