package com.finance.asset.presentation.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.finance.asset.presentation.adapter.AdAdapterDelegate;
import com.finance.asset.presentation.viewmodel.AdVM;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.ShadowGifViewUtils;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import unnamed.EmptyRunnable;
import unnamed.LoginType;
import unnamed.PrefsUtils;

/**
 * A signed-in user taps the main screen's asset tab; the page comes from
 * nt://sdk-finance-asset/get-asset and lists the user's positions, the asset ad and announcement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class AssetTabTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @After
    public void signOut() {
        UserCenterHelper.logout();
    }

    @Test
    public void assetTabListsTheSignedInUsersPositions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.mainCreated = false;
        EmptyRunnable.appContext = app;
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true).apply();
        PreferenceManager.setGuideShown();
        MainActivity main = null;
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
            // the home's popup (the server's) opens over the main screen
            main = activity instanceof MainActivity ? (MainActivity) activity : main;
        }

        LrAccountResp resp = new LrAccountResp();
        resp.uid = 10001;
        resp.account = "demo_user";
        resp.token = "t-10001";
        resp.tokenExpire = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        UserCenterHelper.onLoginSuccess(resp, LoginType.USERNAME);

        main.assetTab.performClick();
        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 15000;
        while (!(shown.contains("活期宝") && shown.contains("定期理财") && shown.contains("资产页公告：节假日到账顺延"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            main.getSupportFragmentManager().executePendingTransactions();
            View root = main.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 4000);
            shown.clear();
            texts(root, shown);
        }
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabTags[4]) instanceof AssetFragment);
        assertTrue(shown.toString(), shown.contains("活期宝") && shown.contains("12,580.00"));
        assertTrue(shown.toString(), shown.contains("定期理财"));
        assertTrue(shown.toString(), shown.contains("资产页公告：节假日到账顺延"));
    }

    /**
     * The asset list's ad row reused for an ad without a link: a tap opens nothing, not the link of
     * the ad the row showed before.
     */
    @Test
    public void adRowReusedForAnAdWithoutALinkOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdAdapterDelegate ads = new AdAdapterDelegate(new ContractAsset.View<Object>() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void removeItem(int position) {
            }

            @Override
            public void closeAd(String bannerId) {
            }
        });
        AdAdapterDelegate.ViewHolder row = (AdAdapterDelegate.ViewHolder) ads.onCreateViewHolder(new FrameLayout(activity));
        ads.bindAd(row, new AdVM("b1", "定投送红包", "活动", "https://m.finance.example/ad/b1"), new ArrayList<>());
        ads.bindAd(row, new AdVM("b2", "节假日到账顺延", "", ""), new ArrayList<>());

        row.itemView.performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
