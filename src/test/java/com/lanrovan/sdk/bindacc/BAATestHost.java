package com.lanrovan.sdk.bindacc;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the SDK the way a host does, against the stand-in server, and waits for its streams.
 */
public final class BAATestHost {

    /** Seeded user 10001 (mod_bindacc.json), signed in. */
    public static void start() {
        start(10001L, "tk-10001");
    }

    public static void start(final long uid, final String token) {
        // On a device msgpack builds its templates by reflection (Dalvik); on this JVM its
        // generated-code builder can't define classes, so the reflection builder is chosen here too.
        System.setProperty("msgpack.dynamic-codegen.enabled", "false");
        StubServer server = StubServer.start();
        BAASDK.init(RuntimeEnvironment.getApplication(), new BAASDK.Config() {
            @Override
            public long getUid() {
                return uid;
            }

            @Override
            public String getAccessToken() {
                return token;
            }

            @Override
            public boolean isLogin() {
                return true;
            }

            @Override
            public String getPushId() {
                return "";
            }

            @Override
            public String getSdcardId() {
                return "";
            }
        }, true, server.baseUrl(), server.baseUrl());
    }

    /** Runs the main looper until condition holds (network and io threads post to it); fails after 20 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lays the view out on a phone-sized screen and returns the texts of its shown TextViews. */
    public static List<String> shownTexts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
