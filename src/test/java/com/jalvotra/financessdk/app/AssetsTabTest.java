package com.jalvotra.financessdk.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.FinanceSDKLauncher;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.quarevan.financial.ReturningUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The assets tab the host gets from JalvotraFundEnv.createAssetsFragment lists the signed-in
 * user's fund positions from the server, under the fund area's title.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTabTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void assetsTabListsTheUsersPositions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReturningUser.start();
        new FinanceSDKLauncher().getLifecycleCallback().onInit(app, new HostInfoExtractor() {
            public boolean isTestEnvironment() { return false; }
            public String getAppId() { return "41"; }
            public String getHostName() { return "host"; }
            public String getHostVersion() { return "1.0"; }
            public boolean isLogin() { return true; }
            public String getAccessToken() { return "token-fund-user"; }
            public String getRefreshToken() { return "refresh"; }
            public long getUid() { return 7L; }
            public String getToken() { return "token-fund-user"; }
        }, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment assets = JalvotraFundEnv.createAssetsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, assets).commitNow();

        View list = assets.getView().findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 500 && !texts.contains("货币市场基金"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            texts.clear();
            collect(list, texts);
        }
        assertTrue(texts.toString(), texts.contains("基金") && texts.contains("均衡成长混合")
                && texts.contains("货币市场基金"));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
