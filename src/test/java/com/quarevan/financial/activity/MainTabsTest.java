package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.evnotia.model.PostInfo;
import com.evnotia.module.page.DiscoveryFrag;
import com.evnotia.module.post.PostListFrag;
import com.evnotia.module.post.view.PostItemView;
import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.presentation.fragment.FinanceListFragment;
import com.quarevan.financial.R;
import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.fragment.FundMarketFragment;
import com.quarevan.financial.util.PreferenceManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.server.StubServer;
import unnamed.AppPrefsHolder;
import unnamed.EmptyRunnable;
import unnamed.PrefsUtils;

/**
 * The main screen, reached from the launcher by a returning user, and its five tabs, with the app's
 * hosts at the stand-in. The shelf and fund tabs show the tabs the server config (hive keys
 * "shelf_tabs", "fund_tabs") lists: a shelf tab's link routes to the shelf's product list of its
 * category; a fund tab is the page at its web address. The discovery tab
 * (nt://sdk-wcb-community/homepage) shows the newest posts, the opinion banner and the
 * followed-update badge; its following list asks a visitor to log in and, signed in from there, shows
 * the followed authors' posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class MainTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private ActivityController<? extends Activity> mainController;

    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void startFromLauncher() throws Exception {
        // Other tests may leave a user signed in: sign out the way the app's log-out does.
        com.quarevan.financial.user.UserCenterHelper.logout();
        MainActivity.mainCreated = false;
        // one application per process on a device; the helper keeps the first test's otherwise
        EmptyRunnable.appContext = app;
        // a fresh install has no newest post time of the following list; the community's prefs (one
        // holder per process) keep the last test's otherwise
        ((SharedPreferences) AppPrefsHolder.instance.prefs).edit().remove("KEY_MY_ATTENTION_NEWEST_PUBLISH_TIME").commit();
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true).apply();
        PreferenceManager.setGuideShown();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(
                    intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            ShadowLooper.idleMainLooper();
            // the home's popup (the server's) may open over the main screen
            if (controller.get() instanceof MainActivity) {
                mainController = controller;
                main = (MainActivity) controller.get();
            }
        }
    }

    private Fragment tab(int index) {
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabTags[index]);
    }

    /** Runs the main looper until done holds (the requests answer on other threads), at most 30 s. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.call());
    }

    /** The category names and product titles a shelf tab's product list shows, in order. */
    private static List<String> shown(FinanceListFragment list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.adapter != null && i < list.adapter.getCount(); i++) {
            Object data = ((DisplayItem) list.adapter.getItem(i)).getData();
            if (data instanceof FpClassifyBean) {
                names.add(((FpClassifyBean) data).getName());
            } else if (data instanceof FpItemBean) {
                names.add(((FpItemBean) data).getTitle());
            }
        }
        return names;
    }

    /** The web view inside the view, if any. */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the address answers, as the web view would fetch it. */
    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return all.next();
        }
    }

    @Test
    public void mainScreenOpensOnTheHomeTab() {
        assertEquals(1, main.currentTab);
        assertTrue(main.homeTab.isSelected());
        assertNotNull(main.findViewById(R.id.realtabcontent));
        assertNotNull(tab(0));
    }

    @Test
    public void shelfTabListsTheProductsOfEachCategoryTab() throws Exception {
        main.shelfTab.performClick();
        assertTrue(main.shelfTab.isSelected());
        FinanceMarketFragment shelf = (FinanceMarketFragment) tab(1);
        waitFor(() -> shelf.tabAdapter != null && shelf.tabAdapter.getCount() == 2);

        assertEquals("稳健理财", String.valueOf(shelf.tabAdapter.getPageTitle(0)));
        assertEquals("高端理财", String.valueOf(shelf.tabAdapter.getPageTitle(1)));
        assertEquals(View.VISIBLE, shelf.tabLayout.getVisibility());
        assertEquals(View.GONE, shelf.titleView.getVisibility());
        FinanceListFragment steady = (FinanceListFragment) shelf.tabAdapter.getItem(0);
        FinanceListFragment higher = (FinanceListFragment) shelf.tabAdapter.getItem(1);
        waitFor(() -> shown(steady).size() == 4 && shown(higher).size() == 2);
        assertEquals("[稳健理财, 稳盈90天, 季季盈, 月月盈]", shown(steady).toString());
        assertEquals("[高端理财, 尊享一年期]", shown(higher).toString());
    }

    @Test
    public void fundTabShowsThePagesTheServerServes() throws Exception {
        main.shelfTab.performClick();
        assertTrue(tab(1) instanceof FinanceMarketFragment);
        main.fundTab.performClick();
        FundMarketFragment funds = (FundMarketFragment) tab(2);
        assertTrue(funds.isVisible());
        assertTrue(tab(1).isHidden());
        waitFor(() -> funds.adapter != null && funds.adapter.getCount() == 2);

        assertEquals("热门基金", String.valueOf(funds.adapter.getPageTitle(0)));
        assertEquals("基金排行", String.valueOf(funds.adapter.getPageTitle(1)));
        assertEquals(View.VISIBLE, funds.tabLayout.getVisibility());
        String base = StubServer.start().baseUrl();
        String[] pages = {"<title>热门基金</title></head><body><ol><li>货币基金A 000003 9800人购买</li><li>稳健增长混合 000001 5200人购买</li>",
                "<title>基金排行</title></head><body><ol><li>沪深300指数 000002 18.02%</li><li>稳健增长混合 000001 12.35%</li>"};
        for (int i = 0; i < 2; i++) {
            WacWebViewFragment page = (WacWebViewFragment) funds.adapter.getItem(i);
            WebView web = webView(page.getView());
            // the web view finishes its first page (the container's blank page), as a device's does
            shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/blank.html");
            // the page has no JS bridge to answer the container's bridge check: it goes on after its timeout
            waitFor(() -> !shadowOf(web).getLastLoadedUrl().endsWith("blank.html"));
            String loaded = shadowOf(web).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith(base + "/fund/" + (i == 0 ? "hot" : "rank")));
            String html = fetch(loaded);
            assertTrue(html, html.contains(pages[i]));
        }
    }

    /**
     * The fund tab's search entry opens the fund site's search page, a path the loading config (hive
     * key "hegui_loading") lists: the page shows the fund loading, which outlives the page's finish.
     */
    @Test
    public void fundSearchPageShowsTheFundLoadingTheConfigLists() throws Exception {
        main.fundTab.performClick();
        FundMarketFragment funds = (FundMarketFragment) tab(2);
        // the config is fetched as the first web page starts; a page decides by it once it came, so
        // the search page is closed and opened again until then
        ActivityController<? extends Activity> page = null;
        long end = System.currentTimeMillis() + 30000;
        do {
            if (page != null) {
                page.pause().stop().destroy();
                Thread.sleep(25);
            }
            funds.getView().findViewById(R.id.ivCloseBtn).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals("https://fund.example/extension/search", intent.getStringExtra("from_url"));
            page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            ShadowLooper.idleMainLooper();
        } while (page.get().findViewById(com.finance.sdk.home.R.id.v_fund_loading_container).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end);
        View fundLoading = page.get().findViewById(com.finance.sdk.home.R.id.v_fund_loading_container);
        assertEquals(View.VISIBLE, fundLoading.getVisibility());
        assertEquals(View.GONE, page.get().findViewById(com.finance.sdk.home.R.id.v_common_loading_container).getVisibility());
        WebView web = webView(page.get().getWindow().getDecorView());
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/blank.html");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, ((View) fundLoading.getParent()).getVisibility());
    }

    @Test
    public void discoveryTabShowsNewestPostsBannerAndBadge() throws Exception {
        main.discoveryTab.performClick();
        assertTrue(main.discoveryTab.isSelected());
        DiscoveryFrag discovery = (DiscoveryFrag) tab(3);
        PostListFrag newest = discovery.postFrags[0];
        waitFor(() -> newest.postAdapter != null && newest.postAdapter.getData().size() == 4
                && discovery.opinionAdapter.getData().size() == 1 && newest.postList.getChildCount() > 0);
        assertEquals("定投三年的心得", ((PostItemView) newest.postList.getChildAt(0)).titleView.getText().toString());
        assertEquals(2, discovery.tabLayout.getTabCount());
        waitFor(() -> discovery.pointView.getVisibility() == View.VISIBLE);
        // the following tab shows its log-in view once the pager has made its page
        waitFor(() -> discovery.postFrags[1].loginView != null
                && discovery.postFrags[1].loginView.getVisibility() == View.VISIBLE);
    }

    /**
     * Signed in from the following list's log-in button, back on the discovery tab: the list shows the
     * followed author's posts and keeps the newest one's post time, the badge's cursor.
     */
    @Test
    public void followingListShowsFollowedPostsOnceSignedIn() throws Exception {
        main.discoveryTab.performClick();
        DiscoveryFrag discovery = (DiscoveryFrag) tab(3);
        waitFor(() -> discovery.postFrags[1].loginView != null
                && discovery.postFrags[1].loginView.getVisibility() == View.VISIBLE);
        PostListFrag following = discovery.postFrags[1];
        // the login checks the network a phone reports
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        following.loginButton.performClick();
        SignedInLinksTest.signInOn(shadowOf(app).getNextStartedActivity());
        // back from the login page
        mainController.pause().resume();
        waitFor(() -> following.postList.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, following.loginView.getVisibility());
        assertEquals("一分钟看懂货基", ((PostInfo) following.postAdapter.getData().get(0)).getTitle());
        assertEquals(1764999600000L, ((SharedPreferences) AppPrefsHolder.instance.prefs)
                .getLong("KEY_MY_ATTENTION_NEWEST_PUBLISH_TIME", -1));
    }

    /**
     * Signed in from a newest post's follow button, the follow is tapped again: the post shows its
     * author followed.
     */
    @Test
    public void followFromTheNewestListShowsThePostFollowed() throws Exception {
        main.discoveryTab.performClick();
        DiscoveryFrag discovery = (DiscoveryFrag) tab(3);
        PostListFrag newest = discovery.postFrags[0];
        waitFor(() -> newest.postAdapter != null && newest.postList.getChildCount() > 0);
        PostItemView row = (PostItemView) newest.postList.getChildAt(0);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        row.attentionButton.performClick();
        SignedInLinksTest.signInOn(shadowOf(app).getNextStartedActivity());
        mainController.pause().resume();
        try {
            row.attentionButton.performClick();
            waitFor(() -> row.hadAttentionView.getVisibility() == View.VISIBLE);
            assertTrue(((PostInfo) newest.postAdapter.getData().get(0)).isHasConcerns());
            assertEquals(View.GONE, row.attentionButton.getVisibility());
        } finally {
            // the stand-in keeps follows in memory: the following list of other tests stays as seeded
            com.evnotia.network.ApiFactory.create(com.evnotia.network.api.DiscoveryApi.class)
                    .cancelAttention(new com.evnotia.network.dto.AttentionReq(71)).blockingFirst();
        }
    }

    @Test
    public void assetTabAsksAVisitorToSignInFirst() {
        main.assetTab.performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(UniversalLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("wacaifinance://home?tab=asset", login.getStringExtra("wcb_dispatch_url"));
        assertNull(tab(4));
        assertEquals(1, main.currentTab);
    }
}
