package com.finance.sdk.home.module.home.wcb;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.finance.sdk.home.net.Constants;
import com.lanrovan.android.SDKWcbHomeNeutronService;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** FIN-J1: the wcb home tab as its route's service (nt://sdk-wcb-home/homepage) hands it out, loading from the backend. */
@RunWith(RobolectricTestRunner.class)
public class WcbHomeTabTest {
    @Test
    public void homeTabShowsTheShelfFromTheBackend() throws Exception {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        String base = StubServer.start().baseUrl();
        Constants.sMainSite = base + "/wcb-main";
        Constants.sConfigSite = base + "/wcb-config";
        Constants.sHiveSite = base + "/wcb-hive";
        Constants.sAetherSite = base + "/wcb-aether";
        Constants.sAkitaNewSite = base + "/wcb-akita";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = new SDKWcbHomeNeutronService().getHomeFrag(activity, null, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        List<String> texts = new ArrayList<>();
        collect(home.getView(), texts);
        System.out.println("PROBE wcb home texts=" + texts);
        // the financial shelf's tab and first product come from the backend's home data
        assertTrue(texts.toString(), texts.contains("稳健理财") && texts.contains("安心30天"));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
