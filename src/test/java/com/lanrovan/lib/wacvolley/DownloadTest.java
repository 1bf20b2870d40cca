package com.lanrovan.lib.wacvolley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.DownloadRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StubServer;

/**
 * The download helper: a DownloadRequest built by DownloadRequestBuilder goes to VolleyTools'
 * heavy-traffic queue, which streams the body into the target file and answers with its path.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @Test
    public void downloadWritesTheBodyToTheTarget() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sw/treasures.json");
        target.getParentFile().mkdirs();
        final String[] answer = new String[1];
        DownloadRequest request = new DownloadRequestBuilder()
                .setUrl(server.baseUrl() + "/basic-biz/treasures/list")
                .setTarget(target.getAbsolutePath())
                .setResponseListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        answer[0] = response;
                    }
                })
                .build();
        VolleyTools.getHeavyTrafficQueue().add(request);
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(target.getAbsolutePath(), answer[0]);
        String body = new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("\"lastModTime\"") && body.contains("话费充值"));
    }

    @Test
    public void aDownloadIsRefusedByTheDefaultQueue() {
        DownloadRequest request = new DownloadRequestBuilder()
                .setUrl(server.baseUrl() + "/basic-biz/treasures/list")
                .setTarget(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x").getAbsolutePath())
                .build();
        try {
            VolleyTools.getDefaultRequestQueue().add(request);
            fail("a heavy-traffic request must not enter the default queue");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("HeavyTrafficQueue"));
        }
    }
}
