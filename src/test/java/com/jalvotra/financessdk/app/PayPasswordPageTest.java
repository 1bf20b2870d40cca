package com.jalvotra.financessdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.activity.MoreActivity;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.data.ProfileUser;
import com.quarevan.financial.ReturningUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * On the fund SDK's "more" screen the token row opens the pay-password page of the fund
 * server in the SDK's web screen, with the device's common query (here on Wi-Fi, netType 1).
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordPageTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void tokenRowOpensThePayPasswordPage() {
        Context app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start();
        ReturningUser.start();
        // A phone on Wi-Fi reports its network with a type name, as the system builds it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        new ProfileUser(app).edit().putBoolean("key_has_set_lanrovan_token", true).commit();

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertTrue(more.findViewById(R.id.lanrovanBaoAndPassword).isShown());
        more.findViewById(R.id.itemWacaibao).performClick();

        Intent started = shadowOf(more).getNextStartedActivity();
        assertEquals(WebBaseActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("from_url");
        assertTrue(url, url.startsWith(server.baseUrl() + "/m/wacpay/pwd/index.htm?back_url=finance%3A%2F%2Fclose&app&"));
        assertTrue(url, url.contains("netType=1"));

        WebBaseActivity web = Robolectric.buildActivity(WebBaseActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(String.valueOf(loaded), loaded != null && loaded.startsWith(server.baseUrl() + "/m/wacpay/pwd/index.htm"));
    }
}
