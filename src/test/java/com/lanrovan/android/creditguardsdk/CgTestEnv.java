package com.lanrovan.android.creditguardsdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanrovan.finance.user.models.UserToken;
import com.quarevan.financial.impl.CreditGuardEnvCallbackImpl;
import com.quarevan.financial.model.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;


/**
 * The card guard as the app runs it: the app's start (FinanceApp → SdkInitHelperNew.init) has handed
 * the SDK the app's callback; a user signs in (the profile a login stores) and the app's card guard
 * hosts point at the stand-in server.
 */
final class CgTestEnv {
    /** Seeded user of card_guard.json. */
    static final long USER = 1001;

    private CgTestEnv() {
    }

    static void start() {
        start(USER);
    }

    static void start(final long userId) {
        // As on a device (Dalvik/ART), msgpack builds its templates by reflection: its javassist
        // code generation can't load classes from Robolectric's sandbox class loader.
        System.setProperty("msgpack.dynamic-codegen.enabled", "false");
        // A connected Wi-Fi network (Robolectric's default mobile network has no subtype name).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        signIn(userId);
        CgApplication.setEnvCallback(new CreditGuardEnvCallbackImpl());
    }

    /** What the app's login stores. */
    static void signIn(long userId) {
        UserInfo user = new UserInfo();
        user.uid = userId;
        user.username = "user" + userId;
        user.userToken = new UserToken();
        user.userToken.token = "token-" + userId;
        user.saveToProfile();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
