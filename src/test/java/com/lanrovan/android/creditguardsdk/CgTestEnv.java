package com.lanrovan.android.creditguardsdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanrovan.creditguard.protocol.vo.CGNbkBank;
import com.lanrovan.creditguard.protocol.vo.CGNbkEntry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Starts the SDK the way a host app does: init with its callback, env URLs on the stand-in server. */
final class CgTestEnv {
    /** Seeded user of lra_cardguard.json. */
    static final long USER = 1001;
    /** The host callback handed to the SDK by the last start. */
    static HostCallback host;

    private CgTestEnv() {
    }

    static void start() {
        start(USER);
    }

    static void start(final long userId) {
        // As on a device (Dalvik/ART), msgpack builds its templates by reflection: its javassist
        // code generation can't load classes from Robolectric's sandbox class loader.
        System.setProperty("msgpack.dynamic-codegen.enabled", "false");
        final StubServer server = StubServer.start();
        // A connected Wi-Fi network (Robolectric's default mobile network has no subtype name).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        host = new HostCallback(userId);
        CgApplication.init(RuntimeEnvironment.getApplication(), host);
        CgApplication.setEnvCallback(new ICreditGuardEnvCallback() {
            @Override
            public String getBaseUrl() {
                return server.baseUrl() + "/creditguard";
            }

            @Override
            public String getApiUrl() {
                return server.baseUrl();
            }

            @Override
            public String getPayUrl() {
                return server.baseUrl();
            }
        });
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

    /** What a host app hands the SDK: a logged-in user and its pages. */
    static final class HostCallback implements ICreditGuardCallback {
        final long userId;
        CGNbkBank openedBank;

        HostCallback(long userId) {
            this.userId = userId;
        }

        @Override
        public long getUserId() {
            return userId;
        }

        @Override
        public String getToken() {
            return "token-" + userId;
        }

        @Override
        public String getClientId() {
            return "device-1";
        }

        @Override
        public String getChannel() {
            return "test";
        }

        @Override
        public String getPlatform() {
            return "android";
        }

        @Override
        public String getAppVersion() {
            return "1.0";
        }

        @Override
        public void openCreditGuard(Activity activity) {
        }

        @Override
        public void openBankPage(Activity activity, int requestCode, CGNbkBank account) {
            openedBank = account;
        }

        @Override
        public void openEntryPage(Activity activity, int requestCode, CGNbkEntry bankEntry) {
        }

        @Override
        public void closePage(Activity activity) {
        }

        @Override
        public void onEvent(long pageId, String text, int id) {
        }

        @Override
        public void setUserId(long value) {
        }

        @Override
        public int getIconRes() {
            return R.drawable.cg_security;
        }

        @Override
        public void openPage(Activity activity, int pageId) {
        }

        @Override
        public void openWebPage(Activity activity, String title, String url, String userAgent) {
        }

        @Override
        public void handleError(Throwable t) {
        }
    }
}
