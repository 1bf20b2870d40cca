package com.quarevan.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvotra.financessdk.util.UtlPreferences;
import com.quavovia.Frame;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.LegacyTaskRoutes;
import stubs.server.StubServer;

/**
 * The main screen's activation report (SdkInitHelperNew.initActivateTask): the first start of an
 * install reports itself once over the old task protocol (request 110) and keeps the time; later
 * starts send nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationReportTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host starts the app again on a phone on Wi-Fi, as the system reports it (the card
        // guard's start reads the network type).
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        app.onCreate();
    }

    private long activateTime() {
        return UtlPreferences.ReadPreference(app, "activate_time", 0L);
    }

    @Test
    public void firstStartReportsTheActivationOnce() throws Exception {
        int before = LegacyTaskRoutes.ACTIVATIONS.get();

        SdkInitHelperNew.initActivateTask();
        for (int i = 0; i < 200 && activateTime() == 0L; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }

        assertTrue("activation time kept", activateTime() > 0L);
        assertEquals(before + 1, LegacyTaskRoutes.ACTIVATIONS.get());

        long kept = activateTime();
        SdkInitHelperNew.initActivateTask();
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, LegacyTaskRoutes.ACTIVATIONS.get());
        assertEquals(kept, activateTime());
    }
}
