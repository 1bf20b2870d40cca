package com.lanrovan.android.hotpatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HotPatchManagerTest {

    @Test
    public void fetchedPatchIsStoredAndHandedToAndFix() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        final String baseUrl = StubServer.start().baseUrl();
        final Throwable[] error = new Throwable[1];
        HotPatchManager.getInstance().init(new IBridge() {
            @Override
            public int getAppCode() {
                return 41;
            }

            @Override
            public String getBaseUrl() {
                return baseUrl;
            }

            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public void onError(Throwable t) {
                error[0] = t;
            }
        });
        HotPatchManager.getInstance().applyPatches();

        HotPatchManager.getInstance().fetchPatch(0, null);

        File patch = new File(app.getFilesDir(), "examplecorp/patch/" + app.getPackageName() + "/1.0/1.0_1.apatch");
        File loaded = new File(app.getFilesDir(), "apatch/1.0_1.apatch");
        for (int i = 0; i < 200 && !loaded.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(loaded.exists());
        assertEquals("APATCH 41 1.0 #1: CrashFix", new String(Files.readAllBytes(patch.toPath()), StandardCharsets.UTF_8));
        assertNull(error[0]);
    }
}
