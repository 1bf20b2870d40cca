package com.lanrovan.sdk.bindacc;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.finance.user.models.UserToken;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.quarevan.financial.model.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Subscription;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK as the app runs it, against the stand-in server, with a signed-in user; waits for its
 * streams.
 */
public final class BAATestHost {

    /** The host's part, before the app starts: the app's hosts name the stand-in backend. */
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    /**
     * Seeded user 10001 (bind_accounts.json) signs in, as the app's login stores the user; the app's
     * start has handed the SDK the app's config (BindAccountConfigImpl), which reads it from there.
     */
    public static void start() {
        start(10001L, "13800001234", "tk-10001");
    }

    /** Another seeded user of bind_accounts.json signs in the same way. */
    public static void start(long uid, String mobile, String token) {
        // On a device msgpack builds its templates by reflection (Dalvik); on this JVM its
        // generated-code builder can't define classes, so the reflection builder is chosen here too.
        System.setProperty("msgpack.dynamic-codegen.enabled", "false");
        UserInfo user = new UserInfo();
        user.uid = uid;
        user.mobile = mobile;
        user.userToken = new UserToken();
        user.userToken.token = token;
        user.saveToProfile();
    }

    /**
     * The stored user is cleared: the profile's database outlives a test here, and later tests start signed out.
     * The app's loaders are dropped too: Robolectric empties the main looper between tests while
     * LoadManager's loaders live on, so a polling loop cut off mid-round would stay stuck and the
     * next test's import would never be polled. The next test gets new loaders, as a new process does.
     */
    public static void stop() {
        UserInfo.clearProfile();
        unnamed.LoginState.INSTANCE.userInfo = new unnamed.WacUserInfo();
        try {
            Field field = LoadManager.class.getDeclaredField("loaders");
            field.setAccessible(true);
            Map<?, ?> loaders = (Map<?, ?>) field.get(LoadManager.getInstance());
            for (Object loader : loaders.values()) {
                for (Field f : loader.getClass().getDeclaredFields()) {
                    if (f.getType() == Subscription.class) {
                        f.setAccessible(true);
                        SubscriberHelper.unsubscribe((Subscription) f.get(loader));
                    }
                }
            }
            loaders.clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
