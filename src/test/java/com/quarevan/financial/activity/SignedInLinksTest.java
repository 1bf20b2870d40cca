package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.finance.asset.presentation.main.AssetFragment;
import com.finance.asset.presentation.main.VipActivity;
import com.jalvotra.financessdk.app.activity.LiCaiJinActivity;
import com.jalvotra.financessdk.app.activity.PersonInfoAuthActivity;
import com.jalvotra.financessdk.app.activity.PositionDetailActivity;
import com.jalvotra.financessdk.data.DisplayItem;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.neutron.NeutronConfig;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.treasuresdk.ServiceWindowSDK;
import com.lanrovan.treasuresdk.ui.treasurechest.TreasureChestActivity;
import com.quarevan.financial.R;
import com.quarevan.financial.ReturningUser;
import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.push.WcbUrlDispatchEvent;
import com.quarevan.financial.setting.presentation.view.activity.SettingActivity;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.PreferenceManager;
import com.sdk.finances.http.model.FpItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;
import unnamed.ApiError;
import unnamed.EmptyRunnable;
import unnamed.LoginState;
import unnamed.PoolHolder;
import unnamed.ResultCallback;

/**
 * A user signed in through the app's login: the main screen's own requests (coupon tip, transfer
 * info) and links tapped as they come in (a VIEW intent to TempActivity) reach their page or tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class SignedInLinksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void signIn() throws Exception {
        MainActivity.mainCreated = false;
        // one application per process on a device; the helper keeps the first test's otherwise
        EmptyRunnable.appContext = app;
        PreferenceManager.setGuideShown();
        ReturningUser.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new NeutronConfig().login(host, null, new ResultCallback() {
            @Override
            public void onDone(String result) {
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        signInOn(intent);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the login's own follow-ups are not part of these jobs
        }
    }

    /** demo_user signs in on the login page the intent opens; the page closes itself and is destroyed. */
    public static void signInOn(Intent intent) throws Exception {
        signInOn(intent, "demo_user", "demo1234");
    }

    /** The account signs in with its password on the login page the intent opens. */
    public static void signInOn(Intent intent, String account, String password) throws Exception {
        ActivityController<UniversalLoginActivity> controller = Robolectric.buildActivity(UniversalLoginActivity.class, intent).setup();
        UniversalLoginActivity page = controller.get();
        if (page.smsLoginMode) {
            page.loginModeSwitchText.performClick();
        }
        page.accountInput.setText(account);
        page.passwordInput.setText(password);
        page.agreementCheckBox.setChecked(true);
        page.passwordLoginButton.performClick();
        waitFor(() -> LoginState.INSTANCE.isLoggedIn());
        controller.pause().stop().destroy();
    }

    @After
    public void signOut() {
        UserCenterHelper.logout();
    }

    public static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Builds the activity of each started intent in turn, as Android would; returns them in order. */
    private List<Activity> follow(Intent intent) throws Exception {
        List<Activity> built = new ArrayList<>();
        for (int step = 0; intent != null && step < 10; step++) {
            // a link handed on as a VIEW intent opens the screen Android resolves it to
            String screen = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            built.add(Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().get());
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return built;
    }

    /** The link comes in as a tapped link does; returns the screens it passes, the last one last. */
    private List<Activity> open(String url) throws Exception {
        return follow(new Intent(Intent.ACTION_VIEW, Uri.parse(url), app, TempActivity.class));
    }

    /** The last screen of the kind among those passed. */
    private static <T> T last(List<Activity> passed, Class<T> kind) {
        T found = null;
        for (Activity activity : passed) {
            if (kind.isInstance(activity)) {
                found = kind.cast(activity);
            }
        }
        assertTrue(kind.getSimpleName() + " not in " + passed, found != null);
        return found;
    }

    /** A link that opens its page: the page's screen is started after the main screen; returns the page. */
    private <T extends Activity> T assertOpens(String url, Class<T> page) throws Exception {
        List<Activity> passed = open(url);
        assertTrue(url + ": " + passed, passed.indexOf(last(passed, page)) > passed.indexOf(last(passed, MainActivity.class)));
        return last(passed, page);
    }

    private static MainActivity onTab(List<Activity> passed, int tab) throws Exception {
        MainActivity main = last(passed, MainActivity.class);
        waitFor(() -> main.currentTab == tab);
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    @Test
    public void mainScreenShowsTheCouponTipAndTheTransferInfo() throws Exception {
        // a returning user, who has closed the discovery tab's tip (a tip above the transfer info)
        ((SharedPreferences) PoolHolder.pool.wrappedValue).edit().putBoolean("KEY_DISCOVERY_PAGE_TAB_TIP", true).apply();
        MainActivity main = last(follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())),
                MainActivity.class);
        waitFor(() -> main.transferChecked && main.couponTip.pending);
        assertEquals("您有2张优惠券未使用", main.couponTip.contentText.getText().toString());
        assertEquals("1笔资金转入中", main.bubbleTip.tipText.getText().toString());
        assertEquals(View.VISIBLE, main.bubbleTip.getVisibility());
        assertEquals(View.VISIBLE, main.couponTip.getVisibility());
    }

    /** The home tab's fund task banner shows its product's market label and selling point. */
    @Test
    public void homeTabShowsTheFundTaskBanner() throws Exception {
        MainActivity main = last(follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())),
                MainActivity.class);
        TextView[] point = new TextView[1];
        waitFor(() -> (point[0] = main.findViewById(com.finance.sdk.home.R.id.point)) != null && point[0].length() > 0);
        assertEquals("经理说 均衡配置成长与价值，适合长期持有", point[0].getText().toString());
    }

    /** The help page's address comes from the custom-center-page call and opens in the web container. */
    @Test
    public void customerCenterOpensInTheWebContainer() throws Exception {
        Activity web = last(open("nt://financeapp/customer-center"), WacWebViewActivity.class);
        String url = web.getIntent().getStringExtra("from_url");
        assertTrue(url, url.startsWith("https://help.moneyapp.example/help/customerCenter/common/entrance"));
    }

    @Test
    public void tradeRecordLinkOpensTheTradeRecords() throws Exception {
        assertOpens("nt://sdk-finance-asset/open-trade-record", TransactionRecordActivity.class);
    }

    @Test
    public void licaijinLinkOpensTheLicaijinPositions() throws Exception {
        assertLicaijinRows("nt://sdk-finance-asset/open-licaijin");
    }

    /** The app link, which the link dispatch hands to the route table of the app's routes.json. */
    @Test
    public void licaijinAppLinkOpensTheLicaijinPositions() throws Exception {
        assertLicaijinRows("wacaifinance://gotolicaijin");
    }

    /** Signed out, the app link opens the login page; signed in there, the licaijin page. */
    @Test
    public void signedOutLicaijinAppLinkOpensThePageAfterTheLogin() throws Exception {
        UserCenterHelper.logout();
        signInOn(last(open("wacaifinance://gotolicaijin"), UniversalLoginActivity.class).getIntent());
        last(follow(shadowOf(app).getNextStartedActivity()), LiCaiJinActivity.class);
    }

    /** The other app links of the route table open their pages, tapped and from the service window's dispatch. */
    @Test
    public void appLinksOfTheRouteTableOpenTheirPages() throws Exception {
        String[] urls = {"wacaifinance://gotopositiondetail?id=1", "wacaifinance://gotoFAQ", "lanrovan://treasure"};
        Class<?>[] pages = {PositionDetailActivity.class, FAQActivity.class, TreasureChestActivity.class};
        for (int i = 0; i < urls.length; i++) {
            MainActivity.mainCreated = false;
            Activity page = assertOpens(urls[i], pages[i].asSubclass(Activity.class));
            assertTrue(urls[i], ServiceWindowSDK.getBridge().handleUrl(page, urls[i]));
            assertEquals(pages[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * The app's link table (RouteUtil), tapped and handed to WcbUrlDispatchEvent on the main screen:
     * the trade records with the user's records, the asset tab, the market tab on its list, the forum home;
     * the hosts the fund SDK registers too stay the fund SDK's.
     */
    @Test
    public void linksOfTheAppsLinkTableOpenTheirPages() throws Exception {
        for (boolean tapped : new boolean[]{true, false}) {
            for (String url : new String[]{"wacaifinance://tradehistory", "lanrovan://tradehistory"}) {
                ListView list = last(reach(url, tapped), TransactionRecordActivity.class).findViewById(com.sdkfinanceasset.R.id.listview);
                List<String> texts = new ArrayList<>();
                // the page shows its empty row until the answer comes
                waitFor(() -> {
                    texts.clear();
                    for (int i = 0; i < list.getCount(); i++) {
                        texts(list.getAdapter().getView(i, null, list), texts);
                    }
                    return !texts.contains("暂无交易记录");
                });
                assertTrue(url + " " + texts, texts.contains("安心30天"));
                // each record once: the first page is asked for once, not again by the list's load-more
                List<String> amounts = new ArrayList<>();
                for (String text : texts) {
                    assertFalse(url + " " + texts, text.matches("[0-9.]+") && amounts.contains(text));
                    amounts.add(text);
                }
            }
            assertTrue(onTab(reach("wacaifinance://assets", tapped), 5).getSupportFragmentManager()
                    .findFragmentByTag(MainActivity.tabTags[4]) instanceof AssetFragment);
            String[] lists = {"wacaifinance://p2plist", "wacaifinance://fundlist"};
            for (int key = 1; key <= 2; key++) {
                assertEquals(lists[key - 1], key, onTab(reach(lists[key - 1], tapped), 2).getSupportFragmentManager()
                        .findFragmentByTag(MainActivity.tabTags[1]).getArguments().getInt("SELECTED_TYPE_KEY"));
            }
            assertTrue(last(reach("lanrovan://bbs.home", tapped), BBSBaseFragmentActivity.class)
                    .findViewById(com.lanrovan.android.bbs.R.id.home_tab_recycler) != null);
            // the fund SDK's redeem: the user, not yet checked, goes to the real-name check once the server answers
            List<Activity> redeem = reach("wacaimsupermarket://normalRedeem?name=Demo&code=000001", tapped);
            waitFor(() -> redeem.get(redeem.size() - 1) instanceof PersonInfoAuthActivity
                    || shadowOf(app).peekNextStartedActivity() != null);
            redeem.addAll(follow(shadowOf(app).getNextStartedActivity()));
            last(redeem, PersonInfoAuthActivity.class);
        }
    }

    /** The screens a link passes: tapped, or handed to WcbUrlDispatchEvent on the main screen (as a push message is). */
    private List<Activity> reach(String url, boolean tapped) throws Exception {
        MainActivity.mainCreated = false;
        if (tapped) {
            return open(url);
        }
        List<Activity> passed = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(url, new WcbUrlDispatchEvent(last(passed, MainActivity.class), url).dispatch());
        passed.addAll(follow(shadowOf(app).getNextStartedActivity()));
        return passed;
    }

    /** The page lists the user's licaijin positions: their total, the intro, then one row each. */
    private void assertLicaijinRows(String url) throws Exception {
        LiCaiJinActivity page = assertOpens(url, LiCaiJinActivity.class);
        ListView list = page.findViewById(com.jalvotra.financessdk.R.id.pull_refresh_listview);
        waitFor(() -> list.getCount() > 1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            DisplayItem row = (DisplayItem) list.getItemAtPosition(i);
            List<String> texts = new ArrayList<>();
            texts(list.getAdapter().getView(i, null, list), texts);
            rows.add(row.getViewType() + (row.getData() instanceof FpItemBean ? " " + texts : ""));
        }
        assertEquals("[800 [108.50, 持有金额(元)], 1200, 900 [理财金7天, 88.00], 700, 900 [理财金30天, 20.50]]",
                rows.toString());
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void memberLinkOpensTheMemberPage() throws Exception {
        assertOpens("nt://sdk-finance-asset/member", VipActivity.class);
    }

    /** The settings of the user signed in on the login page show the nickname; log out signs the user out everywhere. */
    @Test
    public void settingsShowTheSignedInUserWhoLogsOutThere() throws Exception {
        List<Activity> passed = open("nt://sdk-finance-asset/open-settings");
        SettingActivity settings = last(passed, SettingActivity.class);
        assertTrue(passed.toString(), passed.indexOf(settings) > passed.indexOf(last(passed, MainActivity.class)));
        View root = settings.getWindow().getDecorView();
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            TextView nickname = root.findViewById(R.id.tvUserNickname);
            return nickname != null && "示例用户".contentEquals(nickname.getText()) && root.findViewById(R.id.btnExit) != null;
        });

        root.findViewById(R.id.btnExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isFinishing());
        assertFalse(LoginState.INSTANCE.isLoggedIn());
        assertFalse(SDKManager.getInstance().getUserInfo().isLoggedIn());
        assertFalse(UserCenterHelper.isSdkLoggedIn());
    }

    @Test
    public void shelfLinksOpenTheShelfTab() throws Exception {
        for (String url : new String[]{"nt://sdk-finance-shelf/open-shelf", "nt://sdk-finance-shelf/secondary_shelf",
                "wacaifinance://home?tab=shelf"}) {
            MainActivity.mainCreated = false;
            MainActivity main = onTab(open(url), 2);
            assertTrue(url, main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabTags[1])
                    instanceof FinanceMarketFragment);
        }
    }

    /** The asset tab's page is the fragment the get-asset call hands the main screen. */
    @Test
    public void assetTabLinkOpensTheAssetTab() throws Exception {
        MainActivity main = onTab(open("wacaifinance://home?tab=asset"), 5);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabTags[4]) instanceof AssetFragment);
    }
}
