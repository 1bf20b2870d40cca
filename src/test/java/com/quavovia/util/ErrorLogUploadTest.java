package com.quavovia.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.jalvotra.finances.ActionListenerExt;
import com.jalvotra.financessdk.FinanceSDK;
import com.jalvotra.financessdk.finances.MainFundActivity;
import com.quavovia.Frame;
import com.quavovia.UserProfile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubs.server.LegacyTaskRoutes;
import stubs.server.StubServer;

/**
 * An error the app logs to file (Frame.logFile) is uploaded, zipped, by the launcher task
 * the older fund home runs when it opens; the local logs are deleted once the server took them.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorLogUploadTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static int errorLogUploads() {
        synchronized (LegacyTaskRoutes.UPLOADS) {
            int n = 0;
            for (String upload : LegacyTaskRoutes.UPLOADS) {
                n += upload.startsWith("errorlog ") ? 1 : 0;
            }
            return n;
        }
    }

    /** A logged error, with the user's name and device id in it, is kept in the app's own files. */
    @Test
    public void loggedErrorIsKeptInTheAppsOwnFiles() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Frame.logFile(new IllegalStateException("fund page failed"));
        assertTrue(new File(ErrorHandler.LOG_PATH).list().length > 0);
        assertFalse(ErrorHandler.LOG_PATH.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()));
    }

    @Test
    public void fundHomeStartUploadsTheLoggedErrors() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A user whose details the server already has: the home's start sends no details upload
        // (a refused one would make the old task layer abort the log upload with it).
        UserProfile.put(UserProfile.KEY_IS_USER_INFO_AUTH, 1);
        Frame.logFile(new IllegalStateException("fund page failed"));
        File logs = new File(ErrorHandler.LOG_PATH);
        File logged = new File(logs, logs.list()[0]);
        int before = errorLogUploads();

        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FinanceSDK.goToMainHome(host, FinanceSDK.PLATFORM_LANROVAN_BAO, new ActionListenerExt());
        Intent started = shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(MainFundActivity.class, started).setup();
        for (long end = System.currentTimeMillis() + 30000;
             System.currentTimeMillis() < end && (errorLogUploads() == before || logged.exists()); ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(errorLogUploads() > before);
        assertFalse(logged.exists());
    }
}
