package com.quarevan.financial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PrefsUtils;

/**
 * The host's part for a user who agreed to the privacy policy before: a phone on Wi-Fi, with the app
 * installed (its install-time permissions granted), starts the app again, and the app's start brings
 * up the business SDKs (the fund SDK among them).
 */
public final class ReturningUser {
    private ReturningUser() {
    }

    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        InstalledApp.grantInstallTimePermissions();
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true).commit();
        app.onCreate();
    }
}
