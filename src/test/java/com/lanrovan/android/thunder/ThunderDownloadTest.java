package com.lanrovan.android.thunder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanrovan.android.thunder.exception.InvalidRequestException;
import com.lanrovan.android.thunder.request.Callback;
import com.lanrovan.android.thunder.request.ThunderDownloadRequest;
import com.lanrovan.android.thunder.request.ThunderRequestManager;
import com.lanrovan.android.thunder.task.DownloadFilePath;
import com.lanrovan.android.thunder.task.DownloadTaskInfo;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThunderDownloadTest {
    private Application app;
    private final CountDownLatch done = new CountDownLatch(1);
    private final Throwable[] failure = new Throwable[1];
    private final Callback callback = new Callback() {
        @Override
        public void onSuccess(ThunderDownloadRequest request) {
            done.countDown();
        }

        @Override
        public void onFailure(ThunderDownloadRequest request, Throwable e) {
            failure[0] = e;
            done.countDown();
        }
    };

    /** Volley hands answers over on the main looper, so it is run while waiting. */
    private void awaitDone() throws InterruptedException {
        for (int i = 0; i < 200 && !done.await(50, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, done.getCount());
    }

    @Before
    public void startSdk() {
        app = RuntimeEnvironment.getApplication();
        // Queues made by earlier tests of this JVM answer on their own, finished main looper.
        VolleyTools.reset();
        // The RN runtime (ReactBridgeSDK) starts the download SDK; its files live in the config SDK's folder.
        ThunderSDK.init(app);
    }

    @Test
    public void submittedRequestDownloadsTheFileToItsDestination() throws Exception {
        String url = StubServer.start().baseUrl() + "/thunder/files/rn/index.android.bundle";
        File dest = new File(app.getFilesDir(), "rn/index.android.bundle");
        int result = ThunderRequestManager.getInstance().submit(
                new ThunderDownloadRequest.Builder(url).setDestination(dest.getPath()).setCallback(callback).build());

        assertEquals(0, result);
        awaitDone();
        assertEquals(null, failure[0]);
        assertTrue(new String(Files.readAllBytes(dest.toPath()), StandardCharsets.UTF_8).contains("module.exports='home'"));
        assertFalse(new File(DownloadFilePath.getInfoFilePath(url)).exists());
    }

    @Test
    public void missingFileFailsWithoutRetryAndLeavesNoPartialFiles() throws Exception {
        String url = StubServer.start().baseUrl() + "/thunder/files/rn/missing.bundle";
        File dest = new File(app.getFilesDir(), "rn/missing.bundle");
        ThunderRequestManager.getInstance().submit(new ThunderDownloadRequest.Builder(url)
                .setDestination(dest.getPath()).setRetryCount(3).setCallback(callback).build());

        awaitDone();
        boolean invalid = false;
        for (Throwable t = failure[0]; t != null; t = t.getCause()) {
            invalid |= t instanceof InvalidRequestException;
        }
        assertTrue(String.valueOf(failure[0]), invalid);
        assertFalse(dest.exists());
        assertFalse(new File(DownloadFilePath.getTempFilePath(url)).exists());
    }

    @Test
    public void interruptedTaskRecordsAreSkippedWhenRestoring() throws Exception {
        String base = "http://127.0.0.1/rn/";
        File saved = new File(DownloadFilePath.getInfoFilePath(base + "saved.bundle"));
        File empty = new File(DownloadFilePath.getInfoFilePath(base + "empty.bundle"));
        File cut = new File(DownloadFilePath.getInfoFilePath(base + "cut.bundle"));
        try {
            Files.write(saved.toPath(), ("{\"url\":\"" + base + "saved.bundle\",\"resume\":true}").getBytes(StandardCharsets.UTF_8));
            Files.write(empty.toPath(), new byte[0]);
            Files.write(cut.toPath(), ("{\"url\":\"" + base).getBytes(StandardCharsets.UTF_8));

            int found = 0;
            for (DownloadTaskInfo info : DownloadFilePath.loadTaskInfos()) {
                assertTrue(info != null);
                found += info.url.equals(base + "saved.bundle") ? 1 : 0;
            }
            assertEquals(1, found);
        } finally {
            saved.delete();
            empty.delete();
            cut.delete();
        }
    }

    @Test
    public void requestWithoutDestinationIsRefused() {
        int result = ThunderRequestManager.getInstance().submit(
                new ThunderDownloadRequest.Builder("http://127.0.0.1/x").setCallback(callback).build());
        assertEquals(2, result);
        assertTrue(failure[0] instanceof IllegalArgumentException);
    }
}
