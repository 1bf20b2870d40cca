package com.jalvotra.caimibbssdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.jalvotra.caimibbssdk.network.BBSRemoteClient;
import com.jalvotra.caimibbssdk.utils.PicturePreferences;
import unnamed.LoginState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

/** Starts the stand-in backend, points the forum SDK at it, and waits for Volley answers. */
final class BBSTestSupport {
    private BBSTestSupport() {
    }

    /** A signed-in (or not) user. */
    static StubServer start(boolean signedIn) {
        StubServer server = StubServer.start();
        // Picked pictures live in a process-wide store; no test starts with another test's pictures.
        PicturePreferences.getInstance(RuntimeEnvironment.getApplication()).clearAll();
        // Each test is a new app process, but the forum client (a process-wide singleton) outlives
        // it. An answer still on its way to the main looper when the last test ended is dropped
        // with that looper's messages, and Volley then holds every later request for the same
        // address behind it for good. Each test starts with a new client, as a new process would.
        Object client = ReflectionHelpers.getStaticField(BBSRemoteClient.class, "instance");
        if (client != null) {
            ((RequestQueue) ReflectionHelpers.getField(client, "requestQueue")).stop();
            ReflectionHelpers.setStaticField(BBSRemoteClient.class, "instance", null);
        }
        if (signedIn) {
            LoginState.INSTANCE.userInfo.uid = 8801;
            LoginState.INSTANCE.userInfo.token = "bbs-token-8801";
        } else {
            LoginState.INSTANCE.userInfo.uid = 0;
            LoginState.INSTANCE.userInfo.token = "";
        }
        return server;
    }

    /** Runs the main looper until done holds (Volley answers on the main thread), at most 30 s. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the stand-in backend");
    }

    /** GET on the stand-in backend, read directly (to check what it stored). */
    static String get(StubServer server, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
