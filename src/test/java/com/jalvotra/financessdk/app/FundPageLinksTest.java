package com.jalvotra.financessdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.CheckBox;

import com.jalvotra.financessdk.FinanceSDKLauncher;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.activity.FundTradingActivity;
import com.jalvotra.financessdk.app.activity.OldWebViewActivity;
import com.jalvotra.financessdk.app.activity.PersonInfoAuthActivity;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.data.FundTradeData;
import com.jalvotra.financessdk.data.ProfileUser;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.quarevan.financial.ReturningUser;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.fragment.SeltadexSdkFundTradingFragment;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/**
 * A fund H5 page opened by the SDK (the balance page) follows the app links its page
 * sends: a callback link calls back into the page, a redeem link opens the trade screen of the fund
 * SDK for an authorised user, and an unbound user is sent to the real-name check first.
 */
@RunWith(RobolectricTestRunner.class)
public class FundPageLinksTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Application app;
    private WebBaseActivity page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReturningUser.start();
        new FinanceSDKLauncher().getLifecycleCallback().onInit(app, new HostInfoExtractor() {
            public boolean isTestEnvironment() { return false; }
            public String getAppId() { return "41"; }
            public String getHostName() { return "host"; }
            public String getHostVersion() { return "1.0"; }
            public boolean isLogin() { return true; }
            public String getAccessToken() { return "token-links"; }
            public String getRefreshToken() { return "refresh"; }
            public long getUid() { return 8L; }
            public String getToken() { return getAccessToken(); }
        }, null);
        new ProfileUser(app).edit().clear().commit();
        // A phone on Wi-Fi reports its network with a type name (the pages' common query reads it).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JalvotraFundEnv.openBalancePage(host);
        page = Robolectric.buildActivity(WebBaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void follow(String link) {
        WebView web = page.getWebView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        idle();
    }

    private static final String REDEEM = "wacaimsupermarket://normalRedeem?name=Demo&code=000001"
            + "&usableRemainShare=100.5&bankName=Bank&bankAccount=6222&mode=1&tradeAccount=T1";

    @Test
    public void callbackLinkCallsThePageBack() {
        follow("wacaimsupermarket://callback?function=reloadList");

        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("javascript:try{window.top.reloadList('"));
    }

    @Test
    public void redeemLinkOpensTheTradeScreenWithTheHolding() {
        new ProfileUser(app).edit().putBoolean("user_person_check_is_bind", true).commit();
        follow(REDEEM);

        Intent trade = shadowOf(page).getNextStartedActivity();
        assertEquals(FundTradingActivity.class.getName(), trade.getComponent().getClassName());
        FundTradingActivity screen = Robolectric.buildActivity(FundTradingActivity.class, trade).setup().get();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(shown), shown instanceof SeltadexSdkFundTradingFragment);
        assertEquals("QuickRedeem", shown.getArguments().getString(SeltadexSdkFundTradingHelper.KEY_FUNCTION));
        assertEquals("000001", ((FundTradeData) trade.getParcelableExtra("extra_fund")).getFundCode());
    }

    @Test
    public void buyLinkOpensTheTradeScreenToBuyTheFund() {
        new ProfileUser(app).edit().putBoolean("user_person_check_is_bind", true).commit();
        follow("wacaimsupermarket://buy?name=Demo&code=000001&type=1&leve=3&purc=1&tpcn=A&chas=F");

        Intent trade = shadowOf(page).getNextStartedActivity();
        assertEquals(FundTradingActivity.class.getName(), trade.getComponent().getClassName());
        FundTradingActivity screen = Robolectric.buildActivity(FundTradingActivity.class, trade).setup().get();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(shown), shown instanceof SeltadexSdkFundTradingFragment);
        assertEquals("Purchase", shown.getArguments().getString(SeltadexSdkFundTradingHelper.KEY_FUNCTION));
    }

    @Test
    public void redeemLinkWithoutTheShareStillCarriesTheCardAndTradeAccount() {
        new ProfileUser(app).edit().putBoolean("user_person_check_is_bind", true).commit();
        follow("wacaimsupermarket://normalRedeem?name=Demo&code=000001&bankName=Bank&bankAccount=6222&mode=1&tradeAccount=T1");

        Intent trade = shadowOf(page).getNextStartedActivity();
        assertEquals(FundTradingActivity.class.getName(), trade.getComponent().getClassName());
        FundTradeData fund = trade.getParcelableExtra("extra_fund");
        assertEquals("6222", fund.getBankCardNo());
        assertEquals("T1", fund.getTradeAccount());
        assertTrue(fund.isQuickRedeem());
    }

    @Test
    public void unboundUserGoesToTheRealNameCheckWhichRefusesAWrongCode() throws Exception {
        follow(REDEEM);
        Intent auth = null;
        for (int i = 0; i < 200 && auth == null; i++) {
            Thread.sleep(20);
            idle();
            auth = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(PersonInfoAuthActivity.class.getName(), auth.getComponent().getClassName());

        PersonInfoAuthActivity form = Robolectric.buildActivity(PersonInfoAuthActivity.class, auth).setup().get();
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13700000002");
        ((EditText) form.findViewById(R.id.etIdCard)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.etEmail)).setText("a@example.com");
        ((EditText) form.findViewById(R.id.etVerify)).setText("000000");
        ((CheckBox) form.findViewById(R.id.cxAgree)).setChecked(true);
        ProfileUser profile = new ProfileUser(app);
        form.findViewById(R.id.btnOk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fin_sdk_dialog_positive).performClick();
        for (int i = 0; i < 200 && profile.getInt("user_person_auth_fail_time", 0) == 0; i++) {
            Thread.sleep(20);
            idle();
        }

        assertEquals(1, profile.getInt("user_person_auth_fail_time", 0));
        assertFalse(profile.getBoolean("user_person_temp_auth", false));
        assertFalse(form.isFinishing());
        assertEquals("张三", profile.getString("user_name", null));
    }

    /**
     * The older web screen's picture upload (a takephoto link, camera mode): the text the upload
     * server answers for the picture reaches the page's bbsrefreshImage as sent, quotes and all.
     */
    @Test
    public void uploadedPictureTextReachesThePageAsSent() throws Exception {
        StubServer server = StubServer.start();
        server.context("/fund-links/upload", exchange -> {
            byte[] answer = "{\"code\":0,\"data\":{\"path\":\"/p/1.jpg\",\"content\":\"say \\\"hi\\\"\"}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OldWebViewActivity old = Robolectric.buildActivity(OldWebViewActivity.class, new Intent(app, OldWebViewActivity.class)
                .putExtra(OldWebViewActivity.FROM_URL, "https://fund.example/bbs/post")).setup().get();
        shadowOf(old.mWebView).getWebViewClient().shouldOverrideUrlLoading(old.mWebView,
                "wacaimsupermarket://takephoto?mode=2&uploadUrl=" + Uri.encode(server.baseUrl() + "/fund-links/upload"));
        try (FileOutputStream photo = new FileOutputStream((File) ReflectionHelpers.getField(old, "mFilePhoto"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(old).receiveResult(shadowOf(old).getNextStartedActivity(), Activity.RESULT_OK, null);
        for (int i = 0; i < 200 && shadowOf(old.mWebView).getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(20);
            idle();
        }

        assertEquals(shadowOf(old.mWebView).getLastLoadedUrl(), "bbsrefreshImage(\"say \\\"hi\\\"\");",
                shadowOf(old.mWebView).getLastEvaluatedJavascript());
    }
}
