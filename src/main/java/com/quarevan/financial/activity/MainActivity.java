/*
 * Hosts the app's main screen: five bottom tabs whose pages are fragments in one container, tagged
 * by tabTags and hidden or shown rather than replaced. onCreate binds the tab views, starts SDK
 * and config fetches, and registers the tab-switch and pull-refresh receivers, which onDestroy
 * unregisters. It then hands the intent to applyPushTarget, which opens any pushed URL and calls
 * switchToTab; onNewIntent repeats this for later intents. switchToTab sets currentTab, colours
 * the status bar, refreshes the coupon, first-buy and remittance tips, and creates each tab's
 * fragment on its first visit. The static resumed flag, loginRedirect, assetLoginPending and
 * permissionDialogShowing together decide in showHomePopup whether a home or asset popup may be
 * requested. Network calls run on io schedulers and deliver on the main thread, and most of their
 * subscriptions are kept in subscriptions.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.android.lanrovan.webview.utils.HmOSInterceptUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.finance.asset.presentation.main.AssetFragment;
import com.finance.sdk.home.receiver.HomePagePulledRefreshReceiver;
import com.google.gson.Gson;
import com.quarevan.financial.FinanceApp;
import com.quarevan.financial.R;
import com.quarevan.financial.SdkInitHelperNew;
import com.quarevan.financial.app.hive.HiveManager;
import com.quarevan.financial.data.bean.TransferInfo;
import com.quarevan.financial.data.entity.SwitchBean;
import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.fragment.FundMarketFragment;
import com.quarevan.financial.net.bean.coupon.UnreadCouponBean;
import com.quarevan.financial.net.request.WcbHiveApi;
import com.quarevan.financial.util.tab_switch.NotifySwitchTabPageReceiver;
import com.quarevan.financial.widget.MainBottomBubbleTipView;
import com.quarevan.financial.widget.MainCouponTipView;
import com.quarevan.financial.widget.imageview.StyleableImageView;
import com.quarevan.financial.widget.textview.StyleableTextView;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.schedulers.Schedulers;

import unnamed.AccountUtils;
import unnamed.AgreementCallback;
import unnamed.ApiFactory2;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AppExitHelper;
import unnamed.AppUpgrade;
import unnamed.AssetTabListener;
import unnamed.AuthorizationCallback;
import unnamed.AuthorizationChecker;
import unnamed.BroadcastHelper;
import unnamed.ActivityCallback;
import unnamed.ServiceActionRouter;
import unnamed.CallbackAction;
import unnamed.ActivityRef;
import unnamed.DispatchHandler;
import unnamed.DeviceRomInfo;
import unnamed.FinanceUtils;
import unnamed.EmptyRunnable;
import com.quarevan.financial.event.EmptyEvent;
import unnamed.ForegroundEventPayload;
import unnamed.FragmentTransactionHelper;
import unnamed.HeaderInterceptor;
import unnamed.MainActivityCallback2;
import unnamed.LoginState;
import unnamed.MainPullRefreshReceiver;
import unnamed.MainResultAction;
import unnamed.MainTabClickListener;
import unnamed.MainTabListener;
import unnamed.MainTabSwitchReceiver;
import unnamed.MultiCaseConsumer;
import unnamed.NotifyDialogBuilder;
import unnamed.PermissionDialogClickListener;
import unnamed.ParseUtils;
import unnamed.PopupManager;
import unnamed.PoolHolder;
import unnamed.RequestUtils;
import unnamed.ResponseTransformer;
import unnamed.Schedulers2;
import unnamed.StatusBarSwitch;
import unnamed.ComponentHolder;
import unnamed.TabIconAction;
import unnamed.TabOrdinals;
import unnamed.TabPagerAdapter;
import unnamed.ThreadUtil;
import unnamed.UrlDispatchTask;
import unnamed.MultiCaseSubscriber;
import unnamed.WcbRetrofitBuilder;
import unnamed.WebViewUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rx.Subscription;

/**
 * Implements AgreementCallback so that onAgreementsLoaded receives the agreement list.
 */
public class MainActivity extends BaseActivity implements AgreementCallback {
    /**
     * Static, so every MainActivity instance shares it: onResume sets it, onPause clears it, and
     * showHomePopup requests no popup while it is false.
     */
    public static boolean resumed;
    /**
     * Fragment tags by tab index. switchToTab and onEvent find a tab's fragment with
     * tabTags[index], and the hide loop in switchToTab walks all five.
     */
    public static final String[] tabTags = {"0", "1", "2", "3", "4"};
    /**
     * True from onCreate until onDestroy; being static, the onDestroy of any MainActivity instance
     * clears it.
     */
    public static boolean mainCreated = false;
    public MainBottomBubbleTipView bubbleTip;
    /**
     * Set once the update check has run, so applyPushTarget, which runs again on each new intent,
     * starts AppUpgrade.checkUpdate at most once per instance.
     */
    public boolean appUpdateChecked;
    /**
     * Set when the asset tab sent a logged-out user to the login screen; showHomePopup then skips
     * the home popup once and resets the flag.
     */
    public boolean loginRedirect;
    /**
     * Tab value of the shown page: 1 is the default and gets the home popup, 2 market, 3 fund, 4
     * discovery and 5 asset, as applyPushTarget maps push targets. It stays 0 until the first
     * switchToTab.
     */
    public int currentTab;
    /**
     * Time of the last back press in whole seconds since the epoch; 0 until the first press.
     */
    public long lastBackPressTime;
    /**
     * URL taken from the openUrl extra of the launch or new intent; applyPushTarget opens it and
     * then sets it back to null.
     */
    public String openUrl;
    public View contentRoot;
    public View redDot;
    public StyleableImageView homeIcon;
    public StyleableTextView homeLabel;
    public StyleableImageView shelfIcon;
    public StyleableTextView shelfLabel;
    public StyleableImageView discoveryIcon;
    public StyleableTextView discoveryLabel;
    public StyleableImageView assetIcon;
    public StyleableTextView assetLabel;
    public StyleableImageView fundIcon;
    public StyleableTextView fundLabel;
    public View homeTab;
    public View shelfTab;
    public View discoveryTab;
    public View fundTab;
    public View assetTab;
    public MainCouponTipView couponTip;
    /**
     * This flag and firstBuyChecked guard updateTransferTip and updateFirstBuyTip: each of those
     * requests is made only while its flag is false.
     */
    public boolean transferChecked = false;
    public boolean firstBuyChecked = false;
    /** False while the first-buy bubble shows; the coupon tip waits until it is closed. */
    public boolean noticeClosed = true;
    /** True while a popup ad dialog is up. */
    public boolean adDialogShowing;
    /**
     * Keeps the first entry of the first non-empty agreement list; later lists do not replace it.
     */
    public LrAgreementsResp.Agreement firstAgreement = null;
    /**
     * Token read at construction; each onResume compares it with the current token and then
     * replaces it.
     */
    public String lastToken = ((ParseUtils) AppContext.getInstance().getParseUtils()).getToken();
    /**
     * Set when the asset tab starts an authorization check for a logged-in user; while it is true,
     * showHomePopup does not request the asset popup.
     */
    public boolean assetLoginPending = false;
    /**
     * Set when onCreate shows the notification-permission dialog; while it is true, showHomePopup
     * requests no popup.
     */
    public boolean permissionDialogShowing = false;
    /**
     * Both receivers are created with the activity and registered in onCreate; onDestroy
     * unregisters them.
     */
    public final MainTabSwitchReceiver switchTabReceiver = new MainTabSwitchReceiver(this);
    public final MainPullRefreshReceiver pullRefreshReceiver = new MainPullRefreshReceiver(this);

    @Override
    public final void onAgreementsLoaded(LrAgreementsResp resp) {
        List<LrAgreementsResp.Agreement> agreements = resp.agreementList;
        if (agreements != null) {
            if (this.firstAgreement == null && !agreements.isEmpty()) {
                this.firstAgreement = agreements.get(0);
            }
            for (int i = 0; i < agreements.size(); i++) {
                LrAgreementsResp.Agreement agreement = agreements.get(i);
                if (agreement != null && !TextUtils.isEmpty(agreement.agreementType)
                        && "1".equals(agreement.agreementType)) {
                    return;
                }
            }
        }
    }

    /**
     * Adds the fragment to the realtabcontent container under the given tag, so findFragmentByTag
     * can find it later; a null fragment is ignored. commitAllowingStateLoss does not throw after
     * state is saved, but the change may then be lost on restore.
     */
    public final void addTabFragment(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.realtabcontent, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Requests the home popup only on tab 1 with loginRedirect false, and the asset popup only on
     * tab 5 for a logged-in user with assetLoginPending false. Both cases also need resumed to be
     * true and no permission dialog showing.
     */
    public final void showHomePopup() {
        int tab = this.currentTab;
        if (tab == 1 && !this.loginRedirect && resumed && !this.permissionDialogShowing) {
            PopupManager.getInstance().requestPopup(this.activity, "home");
        } else if (tab == 5 && AccountUtils.isLoggedIn() && !this.assetLoginPending && resumed
                && !this.permissionDialogShowing) {
            PopupManager.getInstance().requestPopup(this.activity, "asset");
        }
        // loginRedirect is cleared on every call, so it suppresses only one home popup.
        this.loginRedirect = false;
    }

    @Override
    public final void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis() / 1000L;
        long last = this.lastBackPressTime;
        // The check last != 0 makes the very first press only show the toast.
        if (last != 0L && currentTimeMillis - last <= 2L) {
            finish();
            AppExitHelper.onAppExit(this.activity);
            return;
        }
        Toast.makeText(this.activity, getString(R.string.action_press_back_again_exit_back), Toast.LENGTH_LONG).show();
        this.lastBackPressTime = currentTimeMillis;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // openUrl must be read here, before applyPushTarget below opens it.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("openUrl")) {
            this.openUrl = extras.getString("openUrl");
        }
        setContentView(R.layout.activity_main);
        this.contentRoot = findViewById(R.id.root);
        this.redDot = findViewById(R.id.coupon_red_tip);
        this.homeIcon = (StyleableImageView) findViewById(R.id.home_tab_icon);
        this.homeLabel = (StyleableTextView) findViewById(R.id.home_tab_label);
        this.shelfIcon = (StyleableImageView) findViewById(R.id.shelf_tab_icon);
        this.shelfLabel = (StyleableTextView) findViewById(R.id.shelf_tab_label);
        this.discoveryIcon = (StyleableImageView) findViewById(R.id.discovery_tab_icon);
        this.discoveryLabel = (StyleableTextView) findViewById(R.id.discovery_tab_label);
        this.assetIcon = (StyleableImageView) findViewById(R.id.asset_tab_icon);
        this.assetLabel = (StyleableTextView) findViewById(R.id.asset_tab_label);
        this.fundIcon = (StyleableImageView) findViewById(R.id.fund_tab_icon);
        this.fundLabel = (StyleableTextView) findViewById(R.id.fund_tab_label);
        this.homeTab = findViewById(R.id.home_tab);
        this.shelfTab = findViewById(R.id.shelf_tab);
        this.discoveryTab = findViewById(R.id.discovery_tab);
        this.fundTab = findViewById(R.id.fund_tab);
        this.assetTab = findViewById(R.id.asset_tab);
        this.couponTip = (MainCouponTipView) findViewById(R.id.coupon_tip);
        this.bubbleTip = (MainBottomBubbleTipView) findViewById(R.id.bubble_tip);
        // Tab views get listeners in bar order (home, shelf, fund, discovery, asset) with indices
        // 0 to 4.
        this.homeTab.setOnClickListener(new MainTabClickListener(this, 0));
        this.shelfTab.setOnClickListener(new MainTabClickListener(this, 1));
        this.fundTab.setOnClickListener(new MainTabClickListener(this, 2));
        this.discoveryTab.setOnClickListener(new MainTabClickListener(this, 3));
        this.assetTab.setOnClickListener(new MainTabClickListener(this, 4));
        // Chooses the starting tab from the intent and opens any pushed URL. The tab views bound
        // above must already exist, because switchToTab selects and deselects them.
        applyPushTarget();
        SdkInitHelperNew.initOnMainPage();
        EventBus.getDefault().post(new EmptyEvent());
        mainCreated = true;
        FinanceApp app = FinanceApp.instance;
        SdkInitHelperNew.initActivateTask();
        // sync the bundled hive configs once (HiveManager keeps the synced flag)
        HiveManager.getInstance().syncHive();
        // The tab-switch receiver listens for ACTION_NOTIFY_SWITCH_TAB_PAGE through
        // BroadcastHelper; onDestroy unregisters it through the same helper.
        BaseActivity receiverContext = this.activity;
        MainTabSwitchReceiver receiver = this.switchTabReceiver;
        int tabNone = NotifySwitchTabPageReceiver.TAB_NONE;
        if (receiver != null) {
            BroadcastHelper.getInstance(receiverContext).registerReceiver(receiver,
                    new IntentFilter("ACTION_NOTIFY_SWITCH_TAB_PAGE"));
        }
        HomePagePulledRefreshReceiver.register(this.activity, this.pullRefreshReceiver);
        // For a logged-in user, MainActivityCallback2 runs on the io scheduler and its result
        // reaches MultiCaseConsumer(9) on the main thread; errors go to an empty consumer and are
        // dropped.
        if (AccountUtils.isLoggedIn()) {
            io.reactivex.Observable.just("").map(new MainActivityCallback2(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MultiCaseConsumer(9), io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        }
        // The discovery bubble is shown unless the KEY_DISCOVERY_PAGE_TAB_TIP preference is
        // already true.
        if (!((SharedPreferences) PoolHolder.pool.wrappedValue).getBoolean("KEY_DISCOVERY_PAGE_TAB_TIP", false)) {
            this.bubbleTip.showTip(3, "\u6bcf\u65e5\u6765\u8fd9\u91cc\u201c\u7b7e\u5230\u201d\u9886\u91d1\u5e01", new ServiceActionRouter(6));
        }
        // The web host list is fetched from the hive endpoint only while AppConfig.webHostLoaded
        // is false. ResponseTransformer(5) maps the result, CallbackAction(8) receives it and
        // CallbackAction(9) receives errors.
        if (!AppConfig.webHostLoaded) {
            ArrayList headerInterceptors = new ArrayList<>();
            headerInterceptors.add(new HeaderInterceptor());
            String url = FinanceUtils.apiHost.concat("/finance/akita/api/hive");
            AppContext.getInstance();
            ArrayList interceptors = new ArrayList<>(headerInterceptors);
            new WcbRetrofitBuilder(url, interceptors, null).create(WcbHiveApi.class).getWebNewHost()
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers2.mainThread())
                    .map(new ResponseTransformer(5)).subscribe(new CallbackAction(8), new CallbackAction(9));
        }
        // Same pattern for the web URL intercept config, guarded by
        // ApiFactory2.interceptConfigLoaded and handled by CallbackAction(10).
        if (!ApiFactory2.interceptConfigLoaded) {
            ArrayList headerInterceptors = new ArrayList<>();
            headerInterceptors.add(new HeaderInterceptor());
            String url = FinanceUtils.apiHost.concat("/finance/akita/api/hive");
            AppContext.getInstance();
            ArrayList interceptors = new ArrayList<>(headerInterceptors);
            new WcbRetrofitBuilder(url, interceptors, null).create(WcbHiveApi.class)
                    .getWebUrlInterceptConfig().subscribeOn(Schedulers.io()).observeOn(Schedulers2.mainThread())
                    .map(new ResponseTransformer(6)).subscribe(new CallbackAction(10), new CallbackAction(9));
        }
        HmOSInterceptUtil.fetchConfig();
        Context context = this.activity;
        boolean shouldRemind;
        // A reminder is considered only when reminders are not turned off, the device is not an
        // OPPO on Android 12, and notifications are disabled for the app.
        if (!AppConfig.notifyRemindDisabled
                && (Build.VERSION.SDK_INT != Build.VERSION_CODES.S || !Build.MANUFACTURER.toLowerCase(Locale.US).contains("oppo"))
                && AppConfig.isNotificationDisabled(context)) {
            long currentTimeMillis = System.currentTimeMillis();
            long firstDisable = context.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE)
                    .getLong("key_first_notify_disable", 0L);
            // The first time notifications are found off, only the time is stored and no reminder
            // shows; a stored 0 means no time has been recorded yet.
            if (0L != firstDisable) {
                Calendar firstCalendar = new GregorianCalendar();
                firstCalendar.setTimeInMillis(firstDisable);
                Calendar nowCalendar = new GregorianCalendar();
                nowCalendar.setTimeInMillis(currentTimeMillis);
                // Days are the difference of the day-of-year fields, clamped at 0, so a span
                // across a new year counts as 0 days.
                int days = Math.max(0, nowCalendar.get(6) - firstCalendar.get(6));
                int remindTimes = (int) context.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE)
                        .getLong("key_notify_remind_times", 0L);
                // each further reminder waits longer: at once, then 30, 60 and 90 days
                shouldRemind = remindTimes == 0 ? days >= 0
                        : 1 == remindTimes ? days >= 30 : 2 == remindTimes ? days >= 60 : days >= 90;
                // After a reminder the count goes up and the start time moves to now, so the next
                // wait is measured from this reminder. With count 1 and a first day of 100, day
                // 140 gives 40 ≥ 30, shows the reminder and stores count 2.
                if (shouldRemind) {
                    com.jalvotra.financessdk.util.UtlPreferences.WritePreference(context, "key_notify_remind_times", remindTimes + 1);
                    com.jalvotra.financessdk.util.UtlPreferences.WritePreference(context, "key_first_notify_disable", currentTimeMillis);
                }
            } else {
                com.jalvotra.financessdk.util.UtlPreferences.WritePreference(context, "key_first_notify_disable", currentTimeMillis);
                shouldRemind = false;
            }
        } else {
            shouldRemind = false;
        }
        if (shouldRemind) {
            // Set before the dialog shows so that showHomePopup in onResume holds popups back
            // behind it. PermissionDialogClickListener 0 handles the confirm button and 1 the
            // cancel button.
            this.permissionDialogShowing = true;
            NotifyDialogBuilder dialog = new NotifyDialogBuilder(this.activity);
            dialog.title = getString(2131821282);
            dialog.message = getString(2131820633);
            String confirmText = getString(2131821343);
            PermissionDialogClickListener confirmListener = new PermissionDialogClickListener(this, dialog, 0);
            dialog.positiveText = confirmText;
            dialog.positiveListener = confirmListener;
            String cancelText = getString(2131820703);
            PermissionDialogClickListener cancelListener = new PermissionDialogClickListener(this, dialog, 1);
            dialog.negativeText = cancelText;
            dialog.negativeListener = cancelListener;
            dialog.show();
        }
        // The virtual-device config is fetched on every create. DispatchHandler(7) maps it, and
        // MultiCaseSubscriber, given an ActivityRef to this activity, receives it on the main
        // thread.
        BaseActivity checkerContext = this.activity;
        ActivityRef checker = new ActivityRef(checkerContext);
        com.quarevan.financial.network.ApiFactory.createHive(WcbHiveApi.class).getVirtualDeviceConfig().map(new DispatchHandler(7))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiCaseSubscriber(checker, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mainCreated = false;
        AppExitHelper.onAppExit(this.activity);
        BaseActivity context = this.activity;
        int tabNone = NotifySwitchTabPageReceiver.TAB_NONE;
        MainTabSwitchReceiver receiver = this.switchTabReceiver;
        if (receiver != null) {
            BroadcastHelper.getInstance(context).unregisterReceiver(receiver);
        }
        HomePagePulledRefreshReceiver.unregister(this.activity, this.pullRefreshReceiver);
    }

    /**
     * EventBus calls this by its method name with a ForegroundEventPayload. If this activity is on
     * top, it notifies the shown tab's web content: every page of the market or fund pager, or the
     * single discovery or asset fragment; the home tab gets no call. If a WacWebViewActivity is on
     * top, only its first visible WacWebViewFragment is notified.
     */
    public void onEvent(ForegroundEventPayload payload) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof MainActivity) {
            LogUtils.eTag("lifecycle", new Object[]{"main activity onForeground"});
            int tabIndex = TabOrdinals.indexOf(this.currentTab);
            String[] tags = tabTags;
            if (tabIndex == 1) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[1]);
                if (fragment instanceof FinanceMarketFragment) {
                    FinanceMarketFragment financeMarketFragment = (FinanceMarketFragment) fragment;
                    // Pages are notified only once the fragment has both a viewPager and an
                    // adapter.
                    if (financeMarketFragment.viewPager != null) {
                        TabPagerAdapter adapter = financeMarketFragment.tabAdapter;
                        if (adapter != null) {
                            int count = adapter.getCount();
                            for (int i = 0; i < count; i++) {
                                WebViewUtils.notifyStatusCallback(financeMarketFragment.tabAdapter.getItem(i));
                            }
                        }
                    }
                }
            } else if (tabIndex == 2) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[2]);
                if (fragment instanceof FundMarketFragment) {
                    FundMarketFragment fundMarketFragment = (FundMarketFragment) fragment;
                    if (fundMarketFragment.viewPager != null) {
                        TabPagerAdapter adapter = fundMarketFragment.adapter;
                        if (adapter != null) {
                            int count = adapter.getCount();
                            for (int i = 0; i < count; i++) {
                                WebViewUtils.notifyStatusCallback(fundMarketFragment.adapter.getItem(i));
                            }
                        }
                    }
                }
            } else if (tabIndex == 3) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[3]);
                if (fragment != null) {
                    WebViewUtils.notifyStatusCallback(fragment);
                }
            } else if (tabIndex == 4) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[4]);
                if (fragment != null) {
                    WebViewUtils.notifyStatusCallback(fragment);
                }
            }
        } else if (topActivity instanceof WacWebViewActivity) {
            WacWebViewActivity wacWebViewActivity = (WacWebViewActivity) topActivity;
                if (!wacWebViewActivity.isDestroyed()) {
                List<Fragment> fragments = wacWebViewActivity.getSupportFragmentManager().getFragments();
                if (!fragments.isEmpty()) {
                    for (Fragment fragment : fragments) {
                        if (fragment.isVisible() && fragment instanceof WacWebViewFragment) {
                            WebViewUtils.notifyStatusCallback(fragment);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("openUrl")) {
            this.openUrl = extras.getString("openUrl");
        }
        applyPushTarget();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // With resumed false, showHomePopup requests no popup until the next onResume.
        resumed = false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 13001 && grantResults.length > 0 && grantResults[0] == 0) {
            AppConfig.init(getApplication());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // resumed must be true before showHomePopup below, which checks it.
        resumed = true;
        String token = ((ParseUtils) AppContext.getInstance().getParseUtils()).getToken();
        String previous = this.lastToken;
        String oldToken = previous == null ? "" : previous;
        this.lastToken = token;
        if (!oldToken.equals(token)) {
            TextUtils.isEmpty(token);
        }
        showHomePopup();
        updateCouponTip();
        updateFirstBuyTip();
        updateTransferTip();
        // Tracks the URL of the first visible WacWebViewFragment unless it shows an error page;
        // visible fragments after it are not checked.
        if (!isDestroyed()) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!fragments.isEmpty()) {
                for (Fragment fragment : fragments) {
                    if (fragment.isVisible() && fragment instanceof WacWebViewFragment) {
                        WacWebViewFragment webViewFragment = (WacWebViewFragment) fragment;
                        if (!webViewFragment.isErrorPage()) {
                            WebViewUtils.trackCurrentUrl(webViewFragment.getWebViewHolder());
                        }
                        break;
                    }
                }
            }
        }
        AppConfig.init(getApplication());
    }

    @Override
    public final void onStop() {
        // Frees Glide's in-memory image cache once the activity is no longer visible.
        Glide.get(this.activity).clearMemory();
        super.onStop();
    }

    /** Fetches the tips again (coupon, first buy, pending remittance): on a home pull to refresh and when coming back to the home or asset tab. */
    public final void refresh() {
        updateCouponTip();
        updateFirstBuyTip();
        updateTransferTip();
    }

    /**
     * Logged in: checks first buy through the hive API and passes the mapped result to
     * MainResultAction 0. Logged out: hides the bubble and resets its level and arrow, but only
     * when tipLevel is below 3, so tips of level 3 or higher stay. Nothing happens while
     * firstBuyChecked is true.
     */
    public final void updateFirstBuyTip() {
        if (!this.firstBuyChecked) {
            if (LoginState.INSTANCE.isLoggedIn()) {
                ArrayList headerInterceptors = new ArrayList<>();
                headerInterceptors.add(new HeaderInterceptor());
                String url = FinanceUtils.apiHost.concat("/finance/akita/api/hive");
                AppContext.getInstance();
                ArrayList interceptors = new ArrayList<>(headerInterceptors);
                Subscription subscription = new WcbRetrofitBuilder(url, interceptors, null)
                        .create(WcbHiveApi.class).checkFirstBuy().subscribeOn(Schedulers.io())
                        .observeOn(Schedulers2.mainThread()).map(new ResponseTransformer(0))
                        .subscribe(new MainResultAction(this, 0), new CallbackAction(4));
                this.subscriptions.add(subscription);
                return;
            }
            MainBottomBubbleTipView view = this.bubbleTip;
            if (view.tipLevel < 3) {
                view.tipLevel = 0;
                view.arrowMode = 0;
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same shape as updateFirstBuyTip, guarded by transferChecked. It fetches the records waiting
     * for remittance as TransferInfo and hands them to MainResultAction 2.
     */
    public final void updateTransferTip() {
        if (!this.transferChecked) {
            if (LoginState.INSTANCE.isLoggedIn()) {
                Subscription subscription = RequestUtils.sendRequest(TransferInfo.class,
                        FinanceUtils.baseUrl.concat("/finance/tesseract/getWaitRemitRecords.do"))
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers2.mainThread())
                        .subscribe(new MainResultAction(this, 2), new CallbackAction(4));
                this.subscriptions.add(subscription);
                return;
            }
            MainBottomBubbleTipView view = this.bubbleTip;
            if (view.tipLevel < 3) {
                view.tipLevel = 0;
                view.arrowMode = 0;
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens openUrl once, maps the intent's push extras to a tab and switches to it, then loads
     * server tab icons and runs the update check when the matching SwitchBean switches are 1.
     */
    public final void applyPushTarget() {
        if (!TextUtils.isEmpty(this.openUrl)) {
            BaseActivity context = this.activity;
            String url = this.openUrl;
            UrlDispatchTask task = new UrlDispatchTask(context, url, 0);
            // A failing URL dispatch is only printed, so tab selection below still runs, and
            // openUrl is cleared either way.
            try {
                task.openUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.openUrl = null;
        }
        Bundle extras = getIntent().getExtras();
        String subTab;
        int type;
        int tab;
        // push_to_key picks the tab and defaults to recommend. market gives tab 2 with
        // push_to_finance_list_key as type; asset gives 5, discovery 4 and fund 3. recommend, any
        // other value, or no extras give tab 1 with type 0. Example: push_to_key=market with
        // push_to_finance_list_key=3 calls switchToTab(2, 3, push_tab).
        if (extras != null) {
            subTab = extras.getString("push_tab");
            String pushTo = extras.getString("push_to_key", "recommend");
            if (!TextUtils.equals(pushTo, "recommend")) {
                if (TextUtils.equals(pushTo, "market")) {
                    type = extras.getInt("push_to_finance_list_key", 0);
                    tab = 2;
                } else if (TextUtils.equals(pushTo, "asset")) {
                    type = 0;
                    tab = 5;
                } else if (TextUtils.equals(pushTo, "discovery")) {
                    type = 0;
                    tab = 4;
                } else if (TextUtils.equals(pushTo, "fund")) {
                    type = 0;
                    tab = 3;
                } else {
                    type = 0;
                    tab = 1;
                }
            } else {
                type = 0;
                tab = 1;
            }
        } else {
            subTab = null;
            type = 0;
            tab = 1;
        }
        switchToTab(tab, type, subTab);
        // ensureDefaultMode is called before each read of holder.target, which is read as a
        // SwitchBean.
        ComponentHolder holder = ComponentHolder.shared;
        holder.ensureDefaultMode();
        // Only with bottomTabSwitch equal to 1 are tab icons and labels fetched from
        // getWcbHomeTabsV5. TabIconAction with 0 receives the result and with 1 the error; both
        // get the arrays in bar order.
        if (1L == ((SwitchBean) holder.target).bottomTabSwitch) {
            StyleableImageView[] icons = {this.homeIcon, this.shelfIcon, this.fundIcon, this.discoveryIcon, this.assetIcon};
            StyleableTextView[] labels = {this.homeLabel, this.shelfLabel, this.fundLabel, this.discoveryLabel, this.assetLabel};
            ArrayList headerInterceptors = new ArrayList<>();
            headerInterceptors.add(new HeaderInterceptor());
            String url = FinanceUtils.apiHost.concat("/finance/akita/api/hive");
            AppContext.getInstance();
            ArrayList interceptors = new ArrayList<>(headerInterceptors);
            Subscription subscription = new WcbRetrofitBuilder(url, interceptors, null)
                    .create(WcbHiveApi.class).getWcbHomeTabsV5().subscribeOn(Schedulers.io())
                    .observeOn(Schedulers2.mainThread()).map(new ResponseTransformer(0))
                    .subscribe(new TabIconAction(this, icons, labels, 0), new TabIconAction(this, icons, labels, 1));
            this.subscriptions.add(subscription);
        }
        holder.ensureDefaultMode();
        if (1L == ((SwitchBean) holder.target).appUpdateSwitch && !this.appUpdateChecked) {
            this.appUpdateChecked = true;
            AppUpgrade.checkUpdate(this.activity, null, false);
        }
    }

    /**
     * Logged out: hides the coupon tip and clears visibleFlag. Logged in: fetches unread coupons,
     * maps them with ResponseTransformer(1), and passes only what ResponseTransformer(2) lets
     * through the filter on to MainResultAction 1. Unlike the other two tips it has no checked
     * flag, so every call makes a new request.
     */
    public final void updateCouponTip() {
        if (!LoginState.INSTANCE.isLoggedIn()) {
            MainCouponTipView tip = this.couponTip;
            tip.hide();
            tip.visibleFlag = false;
            return;
        }
        Observable stream = RequestUtils.sendRequest(UnreadCouponBean.class,
                FinanceUtils.baseUrl.concat("/finance/operate/unreadcoupon.do")).subscribeOn(Schedulers.io())
                .observeOn(Schedulers2.mainThread()).map(new ResponseTransformer(1));
        ResponseTransformer transformer = new ResponseTransformer(2);
        Subscription subscription = stream.filter(transformer)
                .subscribe(new MainResultAction(this, 1), new CallbackAction(4));
        this.subscriptions.add(subscription);
    }

    /**
     * Switches to a tab value from 1 to 5; type and subTab choose a page inside the market or fund
     * tab. Reselecting the current tab does nothing except for market type 2, and the asset tab
     * for a logged-out user opens login instead.
     */
    public final void switchToTab(int tab, int type, String subTab) {
        String[] tags = tabTags;
        int current = this.currentTab;
        // Same tab: only tab 2 with type 2 acts, reselecting classify id 2 in the existing market
        // fragment found under tabTags[1].
        if (current == tab) {
            if (current == 2 && 2 == type) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[1]);
                if (fragment != null && fragment instanceof FinanceMarketFragment) {
                    ((FinanceMarketFragment) fragment).selectTabByClassifyId(type);
                }
            }
            return;
        }
        // The login screen gets a dispatch URL back to the asset tab. currentTab stays unchanged,
        // and loginRedirect keeps showHomePopup from showing the home popup on return.
        if (5 == tab && !AccountUtils.isLoggedIn()) {
            Intent intent = new Intent(this, UniversalLoginActivity.class);
            intent.putExtra("wcb_dispatch_url", "wacaifinance://home?tab=asset");
            intent.putExtra("wcb_refer", "myassets");
            startActivity(intent);
            this.loginRedirect = true;
            return;
        }
        View view = null;
        // Called with no fragment, so the bar starts white; the asset case calls it again once its
        // fragment is known.
        updateStatusBar(null, tab);
        // currentTab is 0 only before the first switch, so the first switch from onCreate skips
        // these requests, which onResume makes anyway. The coupon tip is refreshed only when
        // moving to tab 1.
        if (this.currentTab != 0) {
            updateFirstBuyTip();
            updateTransferTip();
            if (1 == tab) {
                updateCouponTip();
            }
        }
        this.homeTab.setSelected(false);
        this.shelfTab.setSelected(false);
        this.discoveryTab.setSelected(false);
        this.fundTab.setSelected(false);
        this.assetTab.setSelected(false);
        this.currentTab = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // hide every tab fragment before showing the selected one
        for (int index = 0; index < 5; index++) {
            String tag = tags[index];
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // The hide transaction is committed first; showFragment then shows the chosen fragment in
        // a separate transaction.
        transaction.commitAllowingStateLoss();
        // Cases are the index TabOrdinals gives for the tab value and match tabTags: 0 home, 1
        // shelf, 2 fund, 3 discovery, 4 asset.
        switch (TabOrdinals.indexOf(tab)) {
            case 0: {
                view = this.homeTab;
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[0]);
                if (fragment != null) {
                    showFragment(fragment);
                } else {
                    // A missing home fragment is requested from NeutronProviders; MainTabListener
                    // 0 receives the answer later, so this call shows nothing for that tab.
                    NeutronProviders.of(this.activity).request("nt://sdk-wcb-home/homepage", this.activity,
                            new MainTabListener(this, 0));
                }
                break;
            }
            case 1: {
                view = this.shelfTab;
                synchronized (FinanceUtils.class) {
                }
                FinanceUtils.flagHolder.logInfo("ShelfTabClick");
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[1]);
                if (fragment != null) {
                    if (fragment instanceof FinanceMarketFragment) {
                        // An existing market fragment selects subTab by name when one is given,
                        // else the classify id in type. A new fragment gets both values as
                        // arguments instead.
                        if (TextUtils.isEmpty(subTab)) {
                            ((FinanceMarketFragment) fragment).selectTabByClassifyId(type);
                        } else {
                            ((FinanceMarketFragment) fragment).selectTabByName(subTab);
                        }
                    }
                    showFragment(fragment);
                } else {
                    Fragment marketFragment = new FinanceMarketFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("SELECTED_TYPE_KEY", type);
                    bundle.putString("SELECTED_TAB_KEY", subTab);
                    marketFragment.setArguments(bundle);
                    addTabFragment(marketFragment, tags[1]);
                }
                EmptyRunnable.trackEventWithDefaults("finance_wcb_shelf_tab_click", false);
                this.couponTip.hide();
                break;
            }
            case 2: {
                view = this.fundTab;
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[2]);
                if (fragment != null) {
                    if (fragment instanceof FundMarketFragment) {
                        ((FundMarketFragment) fragment).selectTab(subTab);
                    }
                    showFragment(fragment);
                } else {
                    Fragment fundFragment = new FundMarketFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SELECTED_TAB_KEY", subTab);
                    fundFragment.setArguments(bundle);
                    addTabFragment(fundFragment, tags[2]);
                }
                this.couponTip.hide();
                EmptyRunnable.trackEventWithDefaults("finance_wcb_mychoice_tab_click", false);
                break;
            }
            case 3: {
                view = this.discoveryTab;
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[3]);
                if (fragment != null) {
                    showFragment(fragment);
                    // The status callback is also sent when the fragment is reshown, as onEvent
                    // does when the app comes to the foreground.
                    WebViewUtils.notifyStatusCallback(fragment);
                } else {
                    NeutronProviders.of(this.activity).request("nt://sdk-wcb-community/homepage", this.activity,
                            new MainTabListener(this, 1));
                }
                // Visiting discovery hides the red dot and the coupon tip.
                this.redDot.setVisibility(View.GONE);
                this.couponTip.hide();
                MainBottomBubbleTipView tipView = this.bubbleTip;
                // dismiss the bubble when it points at this tab
                if (2 == tipView.arrowMode) {
                    tipView.tipLevel = 0;
                    tipView.arrowMode = 0;
                    tipView.setVisibility(View.GONE);
                    // The callback runs once and is then cleared, so a later dismissal cannot call
                    // it again.
                    ActivityCallback listener = tipView.callback;
                    if (listener != null) {
                        listener.onDismiss();
                        tipView.callback = null;
                    }
                }
                EmptyRunnable.trackEventWithDefaults("finance_wcb_discovery_tab_click", false);
                break;
            }
            case 4: {
                view = this.assetTab;
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tags[4]);
                if (fragment != null) {
                    showFragment(fragment);
                    // The second updateStatusBar call now sees the fragment, so an AssetFragment
                    // or asset web page gets its own colour.
                    updateStatusBar(fragment, tab);
                    WebViewUtils.notifyStatusCallback(fragment);
                } else {
                    NeutronProviders.of(this.activity).request("nt://sdk-finance-asset/get-asset", this.activity,
                            new AssetTabListener(this, tab));
                }
                this.couponTip.hide();
                MainBottomBubbleTipView tipView = this.bubbleTip;
                // dismiss the bubble when it points at this tab
                if (1 == tipView.arrowMode) {
                    tipView.tipLevel = 0;
                    tipView.arrowMode = 0;
                    tipView.setVisibility(View.GONE);
                    ActivityCallback listener = tipView.callback;
                    if (listener != null) {
                        listener.onDismiss();
                        tipView.callback = null;
                    }
                }
                EmptyRunnable.trackEventWithDefaults("finance_wcb_myassets_myassets_click", false);
                // currentTab already equals tab here, so this runs for tab 5 with a logged-in user.
                // assetLoginPending then keeps showHomePopup from opening the asset popup.
                if (LoginState.INSTANCE.isLoggedIn() && this.currentTab == 5) {
                    this.assetLoginPending = true;
                    BaseActivity context = this.activity;
                    // fragment is still null here when the asset fragment was only requested
                    // above; it is passed to the callback as it is.
                    AuthorizationCallback callback = new AuthorizationCallback(7, this, fragment);
                    AuthorizationChecker.checkAuthorization(context, AuthorizationChecker.authorizationCheckUrl, callback);
                }
                break;
            }
        }
        // Only the chosen tab view is selected. view stays null if TabOrdinals gives none of the
        // listed cases, which leaves every tab deselected.
        if (view != null) {
            view.setSelected(true);
        }
    }

    /** An ad dialog that did not show lets the next queued popup show. */
    public final void showNextPopup() {
        PopupManager manager = PopupManager.getInstance();
        manager.popupShowing.set(false);
        manager.showPendingPopup(this.activity);
    }

    /**
     * Shows a fragment that switchToTab hid, in its own commitAllowingStateLoss transaction; a
     * null fragment is ignored.
     */
    public final void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    public final void updateStatusBar(Fragment fragment, int tab) {
        // showsAssetFragment means the asset tab is showing AssetFragment, and showsAssetWeb means
        // it is showing a web page; each gets its own color. Every other case uses -1, which is
        // opaque white as an ARGB int.
        boolean showsAssetFragment = tab == 5 && (fragment instanceof AssetFragment);
        boolean showsAssetWeb = tab == 5 && (fragment instanceof WacWebViewFragment);
        int color;
        if (showsAssetFragment) {
            color = -2536640;
        } else {
            color = -1;
        }
        if (showsAssetWeb) {
            color = -2035713;
        }
        // The colour goes to the status bar only when StatusBarSwitch is not supported; the root
        // and the tab container always get it.
        if (!StatusBarSwitch.isSupported()) {
            BarUtils.setStatusBarColor(this.activity, color);
        }
        this.contentRoot.setBackgroundColor(color);
        findViewById(R.id.realtabcontent).setBackgroundColor(color);
        BaseActivity context = this.activity;
        // AssetFragment takes its status bar style from FinanceUtils and skips the dark-icon logic
        // below.
        if (showsAssetFragment) {
            FinanceUtils.applyStatusBarStyle(context);
            return;
        }
        if (StatusBarSwitch.isSupported()) {
            StatusBarSwitch.setStatusBarDarkMode(context.getWindow(), true);
            return;
        }
        String romVersion = DeviceRomInfo.MIUI_VERSION_NAME;
        String model = Build.MODEL;
        // ZTE C2016 models keep their default status bar icons.
        if (model != null && model.toLowerCase(Locale.US).contains("zte c2016")) {
            return;
        }
        // darkModeType caches the method that worked: 0 not yet known, 1 MIUI, 2 Meizu, 3 standard
        // Android. With 1 on an SDK above M, the standard call is used instead of the MIUI one.
        int darkModeType = FinanceUtils.darkModeType;
        if (darkModeType != 0) {
            if (darkModeType == 1 && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                FinanceUtils.setStatusBarDarkIcons(context.getWindow(), true);
            } else if (darkModeType == 1) {
                FinanceUtils.setMiuiDarkIcons(context.getWindow(), true);
            } else if (darkModeType == 2) {
                FinanceUtils.setMeizuDarkIcons(context.getWindow(), true);
            } else if (darkModeType == 3) {
                FinanceUtils.setStatusBarDarkIcons(context.getWindow(), true);
            }
        } else {
            // find out once which way of darkening status bar icons works on this device
            if (("v9".equals(romVersion) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M || "v5".equals(romVersion)
                    || "v6".equals(romVersion) || "v7".equals(romVersion) || "v8".equals(romVersion))
                    && FinanceUtils.setMiuiDarkIcons(context.getWindow(), true)) {
                FinanceUtils.darkModeType = 1;
            } else if (FinanceUtils.setMeizuDarkIcons(context.getWindow(), true)) {
                FinanceUtils.darkModeType = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FinanceUtils.setStatusBarDarkIcons(context.getWindow(), true);
                FinanceUtils.darkModeType = 3;
            }
        }
    }
}
