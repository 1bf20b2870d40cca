/*
 * Shows a list screen with a finance dashboard as the list header and an add-repayment area as the
 * footer, all fed to one CreditGuardAdapter. Each resume first checks for a login token. Without
 * one it opens the login flow with request code 101, and it closes the screen if the user comes
 * back still without a token. On the first resume with a token it reads three cached results
 * (finance, details, to-be-added). Each cache callback applies its cached data and then fetches
 * fresh data from the network. Later resumes only refetch. Network replies arrive in static
 * handler classes that wait until the activity is resumed before they apply, cache or toast
 * anything. The screen also drives deleting an item after a password dialog, importing a bill
 * through an external entry page (request code 100), and adding a to-be-added item directly.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.ActionEventLog;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.CgUserProfile;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.dialog.CgPwdDialog;
import com.lanrovan.android.creditguardsdk.network.CgDefErrorListener;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.android.creditguardsdk.network.CgTaskUtils;
import com.lanrovan.android.creditguardsdk.network.task.AccIdsTask;
import com.lanrovan.android.creditguardsdk.network.task.CacheManagerTask;
import com.lanrovan.android.creditguardsdk.network.task.CheckHasOpenAccountHandler;
import com.lanrovan.android.creditguardsdk.receiver.CgLocalPushManager;
import com.lanrovan.android.creditguardsdk.ui.view.swipemenulistview.SwipeMenuListView;
import com.lanrovan.android.creditguardsdk.ui.widget.AddRepaymentHolder;
import com.lanrovan.android.creditguardsdk.ui.widget.CreditGuardAdapter;
import com.lanrovan.android.creditguardsdk.ui.widget.DashBoardHolder;
import com.lanrovan.android.creditguardsdk.ui.widget.DetailHolder;
import com.lanrovan.android.creditguardsdk.ui.widget.MoreMenuHolder;
import com.lanrovan.android.creditguardsdk.ui.widget.ToBeAddedHolder;
import com.lanrovan.android.creditguardsdk.ui.widget.UsageHolder;
import com.lanrovan.android.creditguardsdk.utils.DisplayUtils;
import com.lanrovan.android.creditguardsdk.utils.NetUtils;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;
import com.lanrovan.creditguard.protocol.result.CreditGuardDetailResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardLicaiResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardListDeleteResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardListToBeAddedResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardToBeAddedResult;
import com.lanrovan.creditguard.protocol.result.GetEntryRefer2AccountResult;
import com.lanrovan.creditguard.protocol.vo.CreditGuardListToBeAdded;
import com.lanrovan.creditguard.protocol.vo.Finance;

/**
 * The class implements the password-dialog, import-bill, direct-add and usage-guide-dismiss
 * callbacks, so the holders and dialogs call straight back into this activity.
 */
@PageName(value = "CreditGuardActivity")
public class CreditGuardActivity extends CgBaseActivity implements CgPwdDialog.OnInputFinishListener,
        DetailHolder.OnImpBillClickListener, ToBeAddedHolder.OnAddCreditGuardDirect, UsageHolder.OnDismissListener {

    /**
     * List that hosts the dashboard header, the adapter rows and the add-repayment footer.
     */
    private SwipeMenuListView listView;
    private CreditGuardAdapter adapter;
    private DashBoardHolder dashBoard;
    private AddRepaymentHolder addRepayment;
    /**
     * Non-null only while the usage-guide overlay is attached to the decor view.
     */
    private UsageHolder usageHolder;

    /**
     * The three in-flight requests are kept so the fetch methods can check them before starting
     * another and finish() can cancel them.
     */
    private Request licaiRequest;
    private Request detailRequest;
    private Request toBeAddedRequest;

    //用户从其他页面回来时,根据此值,跳转到相应的页面
    private int pendingCode;
    //是否已经加载过缓存
    private boolean cacheLoaded = false;

    @Override
    protected int getLeftBarTextRes() {
        // Returns -1 from this left-bar hook instead of a string resource id.
        return -1;
    }

    @Override
    protected void hideTextView(TextView v) {
        // Shows the "more" icon on the left of the bar text view, with the same horizontal padding
        // on both sides.
        v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cg_icon_more, 0, 0, 0);
        int padding = DisplayUtils.getDimenPx(R.dimen.cg_global_distance_middle);
        v.setPadding(padding, 0, padding, 0);
    }

    @Override
    protected int getContainerColorRes() {
        return R.color.cg_gray_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Header and footer are added before setAdapter, because older ListView versions reject
        // addHeaderView and addFooterView once an adapter is set.
        setContentView(R.layout.cg_act_credit_guard);
        listView = (SwipeMenuListView) findViewById(R.id.lvCreditGuard);

        initDashBoard();
        initAddRepayment();
        // The adapter gets the header and footer holders so it can update them along with the
        // rows.
        adapter = new CreditGuardAdapter(this, listView, dashBoard, addRepayment);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化忧虑基金仪表盘
     */
    private void initDashBoard() {
        dashBoard = new DashBoardHolder(this);
        dashBoard.inflate(getLayoutInflater());
        // The dashboard starts with no finance data until applyLicai supplies it from the cache or
        // the network.
        dashBoard.setFinance((Finance) null);
        listView.addHeaderView(dashBoard.getRootView());
    }

    /**
     * 初始化添加忧虑基金区域
     */
    private void initAddRepayment() {
        addRepayment = new AddRepaymentHolder();
        addRepayment.inflate(getLayoutInflater());
        // Adding starts enabled; the click handler picks where to go.
        addRepayment.setAddEnabled(true);
        addRepayment.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionEventLog.logEvent(2507);

                // If the guide has already been shown, the bank list opens at once with no network
                // check. Otherwise the open-account check decides between the bank list and the
                // alternate browser.
                if (CgUserProfile.isGuideShown()) {
                    UIHelper.startMoreBank(CreditGuardActivity.this);
                } else if (!NetUtils.isNetworkAvailable(getApplicationContext())) {
                    CgApplication.showToast(R.string.cg_networkOffline);
                } else {
                    showLoading();
                    // The loading indicator is cleared in onBeforeResult, not in the result callback.
                    CgApplication.getRemoteClient().fetchDefaultJson(new CheckHasOpenAccountHandler() {
                        @Override
                        public void onBeforeResult() {
                            dismissLoading();
                        }

                        @Override
                        public void onOpenAccountChecked(boolean hasOpenAccount) {
                            if (hasOpenAccount) {
                                UIHelper.startMoreBank(CreditGuardActivity.this);
                            } else {
                                UIHelper.startAlternateBrowser(CreditGuardActivity.this);
                            }
                        }
                    });
                }
            }
        });

        listView.addFooterView(addRepayment.getRootView());
    }

    /**
     * 显示更多菜单
     */
    @Override
    protected void onTabClicked(View anchor, int tab) {
        // A new menu is built on each tab click. Item ids 0, 1 and 2 map to settings, introduction
        // and trade detail, each logged with its own event code; any other id is ignored.
        MoreMenuHolder menu = new MoreMenuHolder(getApplicationContext());
        menu.setMenuItemListener(new MoreMenuHolder.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int menuItemId) {
                if (menuItemId == 0) {
                    UIHelper.startSettings(CreditGuardActivity.this);
                    ActionEventLog.logEvent(2513);
                } else if (menuItemId == 1) {
                    UIHelper.startIntroduce(CreditGuardActivity.this);
                    ActionEventLog.logEvent(2514);
                } else if (menuItemId == 2) {
                    UIHelper.startTradeDetail(CreditGuardActivity.this);
                    ActionEventLog.logEvent(2515);
                }
            }
        });

        menu.showDropDown(anchor);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Handles the return from the login page opened with request code 101. The code is cleared
        // first so this branch runs once per login attempt.
        if (pendingCode == 101) {
            pendingCode = 0;
            if (TextUtils.isEmpty(CgApplication.getCallback().getToken())) {
                //没登陆成功, 关闭本页
                finish();
                return;
            } else {
                //登陆成功
                handleIntentPage();
            }
        }

        // Still no token (for example on first launch): open login and remember the request code
        // for the next resume.
        if (TextUtils.isEmpty(CgApplication.getCallback().getToken())) {
            pendingCode = 101;
            CgApplication.getCallback().openPage(this, 101);
        } else {
            handleIntentPage();

            // Example: the first resume with a token reads the three caches, and each cache
            // callback starts its own fetch. A second resume after returning from another page
            // goes straight to refreshData.
            if (!cacheLoaded) {
                cacheLoaded = true;
                loadCache(); //刚开始启动时, 读取缓存
            } else {
                refreshData(); // 用户从其他页面回来, 拉取最新的数据
            }
        }
    }

    /**
     * 读取缓存的忧虑基金数据
     */
    private void loadCache() {
        // The three cache reads run independently. Each callback applies whatever it read, which
        // may be null, and then starts its network fetch, so cached data shows first and fresh
        // data replaces it.
        CacheManagerTask<CreditGuardLicaiResult> licaiTask = new CacheManagerTask<>();
        licaiTask.setReadType(CreditGuardLicaiResult.class);
        licaiTask.setOnReadFinishListener(new CacheManagerTask.OnReadFinishListener() {
            @Override
            public void onReadFinished(Object result) {
                // Skip work if the screen is already closing, since the read may finish after
                // finish().
                if (!isFinishing()) {
                    applyLicai(true, StorageUtils.castTo(CreditGuardLicaiResult.class, result));
                    fetchLicai();
                }
            }
        });
        licaiTask.startLoad("cache_file_no_1");

        CacheManagerTask<CreditGuardDetailResult> detailTask = new CacheManagerTask<>();
        detailTask.setReadType(CreditGuardDetailResult.class);
        detailTask.setOnReadFinishListener(new CacheManagerTask.OnReadFinishListener() {
            @Override
            public void onReadFinished(Object result) {
                if (!isFinishing()) {
                    // No cached details: reset the stored value under "5", the key where
                    // cacheDetail writes the detail result's lastUpdateTime, so it does not
                    // describe data that is not cached.
                    if (result == null) {
                        CgConfig.putLong("5", 0L);
                    }
                    applyDetail(true, StorageUtils.castTo(CreditGuardDetailResult.class, result));
                    fetchDetail();
                }
            }
        });
        detailTask.startLoad("cache_file_no_5");

        CacheManagerTask<CreditGuardListToBeAddedResult> toBeAddedTask = new CacheManagerTask<>();
        // The to-be-added cache uses the extra false flag and a file name scoped by
        // CgUserProfile.getUserKey, matching how cacheToBeAdded writes it.
        toBeAddedTask.setReadType(CreditGuardListToBeAddedResult.class, false);
        toBeAddedTask.setOnReadFinishListener(new CacheManagerTask.OnReadFinishListener() {
            @Override
            public void onReadFinished(Object result) {
                if (!isFinishing()) {
                    applyToBeAdded(true, StorageUtils.castTo(CreditGuardListToBeAddedResult.class, result));
                    fetchToBeAdded();
                }
            }
        });
        toBeAddedTask.startLoad(CgUserProfile.getUserKey("cache_file_no_3"));
    }

    /**
     * 更新理财信息
     */
    void applyLicai(boolean fromCache, CreditGuardLicaiResult result) {
        // A null result clears the finance shown; fromCache is not used here.
        adapter.setFinance(result == null ? null : result.finance);
    }

    /**
     * 更新详情信息
     */
    void applyDetail(boolean fromCache, CreditGuardDetailResult result) {
        // A null result clears the detail rows; fromCache is not used here.
        adapter.setDetails(result == null ? null : result.creditGuardDetailList);
    }

    /**
     * 更新待添加信息
     */
    void applyToBeAdded(boolean fromCache, CreditGuardListToBeAddedResult result) {
        // Only this apply method passes fromCache on to the adapter, so the adapter can tell
        // cached to-be-added rows from fresh ones.
        adapter.setToBeAddList(fromCache, result == null ? null : result.creditGuardListToBeAdded);
    }

    /**
     * 刷新忧虑基金数据
     */
    final void refreshData() {
        // Refetches all three data sets and also requests account ids through AccIdsTask. The
        // cache is not read again.
        fetchLicai();
        fetchDetail();
        fetchToBeAdded();
        new AccIdsTask().requestAccIds();
    }

    /**
     * 拉取理财信息
     */
    final void fetchLicai() {
        // A new request starts only when CgTaskUtils.isRequestCanceled reports the stored one as
        // not canceled. The field then holds the new request.
        if (!CgTaskUtils.isRequestCanceled(licaiRequest)) {
            licaiRequest = null;
            licaiRequest = CgApplication.getRemoteClient().fetchLicai(new GetLiCaiHandle(this));
        }
    }

    /**
     * 拉取明细信息
     */
    final void fetchDetail() {
        // Same guard as fetchLicai, applied to the detail request.
        if (!CgTaskUtils.isRequestCanceled(detailRequest)) {
            detailRequest = null;
            detailRequest = CgApplication.getRemoteClient().fetchDetail(new GetDetailHandle(this));
        }
    }

    /**
     * 拉取待添加信息
     */
    final void fetchToBeAdded() {
        // Same guard as fetchLicai, applied to the to-be-added request.
        if (!CgTaskUtils.isRequestCanceled(toBeAddedRequest)) {
            toBeAddedRequest = null;
            toBeAddedRequest = CgApplication.getRemoteClient().fetchListToBeAdded(new GetCgListToBeAddedHandle(this));
        }
    }

    /**
     * 更新理财数据缓存
     */
    void cacheLicai(CreditGuardLicaiResult result) {
        // Null results are never written, so a failed fetch leaves the previous cache in place.
        if (result != null) {
            CacheManagerTask<CreditGuardLicaiResult> task = new CacheManagerTask<>();
            task.saveData(result);
            task.startLoad("cache_file_no_1");
        }
    }

    /**
     * 更新忧虑基金数据缓存
     */
    void cacheDetail(CreditGuardDetailResult result) {
        if (result != null) {
            // Stores the result's lastUpdateTime under "5" and the detail list size under "9"
            // before saving the whole result to "cache_file_no_5".
            CgConfig.putLong("5", result.lastUpdateTime);
            CgConfig.putInt("9",
                    StorageUtils.sizeOf(result.creditGuardDetailList));

            CacheManagerTask<CreditGuardDetailResult> task = new CacheManagerTask<>();
            task.saveData(result);
            task.startLoad("cache_file_no_5");
        }
    }

    /**
     * 更新待添加缓存
     */
    void cacheToBeAdded(CreditGuardListToBeAddedResult result) {
        if (result != null) {
            // Records lastUpdateTime under "3", then writes with the same false flag and per-user
            // file name that loadCache reads with.
            CgConfig.putLong("3", result.lastUpdateTime);
            CacheManagerTask<CreditGuardListToBeAddedResult> task = new CacheManagerTask<>();
            task.saveData(result, false);
            task.startLoad(CgUserProfile.getUserKey("cache_file_no_3"));
        }
    }

    @Override
    public void onInputFinished(String passwords, Object tag) {
        if (!NetUtils.isNetworkAvailable(CgApplication.getContext())) {
            CgApplication.showToast(R.string.cg_networkOffline);
        } else {
            showLoading();
            // The loading indicator stays up until DeleteEventHandle dismisses it.
            CgApplication.getRemoteClient().deleteCreditGuard(passwords, (Long) tag, new DeleteEventHandle(this));
        }
    }

    // 点击去这里，跳转到导入单据页面
    @Override
    public void onImpBillClick(Long accId) {
        if (!NetUtils.isNetworkAvailable(getApplicationContext())) {
            CgApplication.showToast(R.string.cg_networkOffline);
        } else {
            showLoading();
            CgApplication.getRemoteClient().fetchEntryRefer2Account(accId, new GetAccountReferEntryHandler(this));
        }
    }

    @Override
    public void onAddDirect(CreditGuardListToBeAdded toBeAdded, String password) {
        showLoading();

        // The server must report a successful status and addedResult true; only then is everything
        // refetched. Any other reply shows the status's response info, or cg_base_error as the
        // fallback.
        CgApplication.getRemoteClient().addAutoInsertFromAdded(toBeAdded, password, new Response.Listener<CreditGuardToBeAddedResult>() {
            @Override
            public void onResponse(CreditGuardToBeAddedResult result) {
                final CreditGuardActivity activity = CreditGuardActivity.this;
                activity.dismissLoading();

                if (CgTaskUtils.isSuccessful(result.status) && result.addedResult) {
                    refreshData();
                } else {
                    String errorMessage = CgTaskUtils.getResponseInfo(result.status, R.string.cg_base_error);
                    CgApplication.showToast(errorMessage);
                }
            }
        }, new CgDefErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path checks isFinishing before touching the loading indicator.
                if (!isFinishing()) {
                    CreditGuardActivity.this.dismissLoading();
                    showError(error);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Terms are marked accepted before the guide is shown, so the guide appears only at the
        // first focus gain where they were not yet accepted.
        if (hasFocus && !CgUserProfile.hasAcceptedTerms()) {
            CgUserProfile.markAcceptedTerms();
            showUsageGuide();
        }
    }

    /**
     * 显示使用提示
     */
    private void showUsageGuide() {
        // The guide holder gets the list, dashboard and add area, and its layout is laid over the
        // whole window through the decor view.
        usageHolder = new UsageHolder(listView, dashBoard, addRepayment);
        usageHolder.setOnDismissListener(this);
        usageHolder.createView(getLayoutInflater());
        UsageHolder holder = usageHolder;
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        viewGroup.addView(holder.getLayout());
    }

    @Override
    public void createBaseLayout() {
        // Removes the usage-guide overlay from the decor view if one is attached and drops the
        // holder, so a later call does nothing.
        if (usageHolder != null) {
            if (usageHolder.getLayout() != null) {
                ((ViewGroup) getWindow().getDecorView()).removeView(usageHolder.getLayout());
            }
            usageHolder = null;
        }
    }

    @Override
    public void finish() {
        // After finishing, clears the add-button listener so the holder no longer points at this
        // activity. It then cancels the three stored requests and the pending open push.
        super.finish();
        //使Holder不再引用Activity
        if (addRepayment != null) {
            addRepayment.setOnAddClickListener(null);
        }

        CgTaskUtils.cancelRequest(detailRequest);
        CgTaskUtils.cancelRequest(licaiRequest);
        CgTaskUtils.cancelRequest(toBeAddedRequest);
        CgLocalPushManager.cancelOpenPush();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the entry page opened with request code 100, carrying data, is
        // handled.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            // -1 is the "no id" value. It stays -1 if the extra is missing or not a number, since
            // Long.parseLong throws NumberFormatException for both null and non-numeric text.
            long tempId = -1;
            try {
                tempId = Long.parseLong(data.getStringExtra("ekNbkEntryId"));
            } catch (NumberFormatException ignored) { }

            // Example: an "ekNbkEntryId" extra of "42" gives tempId 42, which is stored as the
            // pending import id before this page is closed and the event is sent. An extra of "-1"
            // is treated the same as a missing one.
            if (tempId != -1) {
                //如果临时id有效，标记引用，跳转到导入结果页面
                CgImportResultActivity.pendingImportId = tempId;
                CgApplication.getCallback().closePage(this);
                CgApplication.getCallback().onEvent(tempId, "ekFromId", 1);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one first, so that handleIntentPage reads the page code
        // it carries.
        setIntent(intent);
        handleIntentPage();
    }

    /**
     * 解析意图中携带的页面信息
     */
    private void handleIntentPage() {
        Intent intent = getIntent();
        if (intent != null) {
            // The page code defaults to 1. Only code 3 opens the bank list.
            int code = intent.getIntExtra("extra_to_page_code", 1);
            if (code == 3) {
                UIHelper.startMoreBank(this);
            }
            // The intent is cleared so the same page code is not acted on again at the next
            // resume.
            setIntent(null);
        }
    }

    /**
     * 删除忧虑基金
     */
    static class DeleteEventHandle extends CgResponseListener<CreditGuardListDeleteResult> {

        final CreditGuardActivity activity;

        DeleteEventHandle(CreditGuardActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onResult(final boolean isSuc, final CreditGuardListDeleteResult result, final String errMsg) {
            // Nothing runs once the activity is destroyed. Otherwise loading is dismissed right
            // away, and the result is handled now if the activity is resumed, or deferred until it
            // is.
            if (!activity.hasBeenDestroyed()) {

                activity.dismissLoading();

                if (activity.isResumedState()) {
                    handleResult(isSuc, result, errMsg);
                } else {
                    activity.runWhenResumed(new Runnable() {
                        @Override
                        public void run() {
                            handleResult(isSuc, result, errMsg);
                        }
                    });
                }
            }
        }

        final void handleResult(boolean isSuc, CreditGuardListDeleteResult result, String errMsg) {
            if (isSuc && result != null && result.status != null && result.deleteResult) {
                CgApplication.showToast(R.string.cg_delete_suc);
                // The stored detail timestamp is reset to 0 before the detail list is refetched
                // after a delete.
                CgConfig.putLong("5", 0L);
                activity.fetchDetail();
                activity.fetchToBeAdded();
                new AccIdsTask().requestAccIds();
            } else {
                // The error text falls back from errMsg, to the status's responseInfo, to
                // cg_base_error, so the toast always has some text.
                if (TextUtils.isEmpty(errMsg) && result != null && result.status != null) {
                    errMsg = result.status.responseInfo;
                }
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = CgApplication.getContext().getString(R.string.cg_base_error);
                }
                CgApplication.showToast(errMsg);
            }
        }
    }

    /** 获取账户关联的流水, 成功后打开对应页面 */
    static class GetAccountReferEntryHandler extends CgResponseListener<GetEntryRefer2AccountResult> {

        final CreditGuardActivity activity;

        GetAccountReferEntryHandler(CreditGuardActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onResult(final boolean isSuc, final GetEntryRefer2AccountResult result, final String errMsg) {
            if (!activity.hasBeenDestroyed()) {

                activity.dismissLoading();

                if (activity.isResumedState()) {
                    handleResult(isSuc, result, errMsg);
                } else {
                    activity.runWhenResumed(new Runnable() {
                        @Override
                        public void run() {
                            handleResult(isSuc, result, errMsg);
                        }
                    });
                }
            }
        }

        final void handleResult(boolean isSuc, GetEntryRefer2AccountResult result, String errMsg) {
            // Success needs a non-null status and entry. The entry page opens with request code
            // 100, so its result comes back to onActivityResult.
            if (isSuc && result != null && result.status != null && result.entry != null) {
                CgApplication.getCallback().openEntryPage(activity, 100,
                        result.entry);
            } else {
                if (TextUtils.isEmpty(errMsg) && result != null && result.status != null) {
                    errMsg = result.status.responseInfo;
                }
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = CgApplication.getContext().getString(R.string.cg_base_error);
                }
                CgApplication.showToast(errMsg);
            }
        }
    }

    /**
     * Unlike the delete and entry handlers, this handler does not dismiss the loading indicator,
     * because these fetches do not show one.
     */
    static class GetCgListToBeAddedHandle extends CgResponseListener<CreditGuardListToBeAddedResult> {

        final CreditGuardActivity activity;

        GetCgListToBeAddedHandle(CreditGuardActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onResult(final boolean isSuc, final CreditGuardListToBeAddedResult result, final String errMsg) {
            if (!activity.hasBeenDestroyed()) {
                if (activity.isResumedState()) {
                    handleResult(isSuc, result, errMsg);
                } else {
                    activity.runWhenResumed(new Runnable() {
                        @Override
                        public void run() {
                            handleResult(isSuc, result, errMsg);
                        }
                    });
                }
            }
        }

        final void handleResult(boolean isSuc, CreditGuardListToBeAddedResult result, String errMsg) {
            // A successful call whose status code is not 200 is dropped: no apply, no cache write
            // and no toast.
            if (isSuc && result != null && result.status != null) {
                // 请求成功
                if (result.status.responseCode == 200) {
                    // The fresh list is applied before it is cached. Both calls receive the same
                    // result object.
                    activity.applyToBeAdded(false, result);
                    activity.cacheToBeAdded(result);
                }
            } else {
                CgApplication.showToast(errMsg);
            }
        }

    }

    /**
     * Handles detail fetch replies with the same destroyed and resumed-state steps as the
     * to-be-added handler.
     */
    static class GetDetailHandle extends CgResponseListener<CreditGuardDetailResult> {

        final CreditGuardActivity activity;

        GetDetailHandle(CreditGuardActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onResult(final boolean isSuc, final CreditGuardDetailResult result, final String errMsg) {
            if (!activity.hasBeenDestroyed()) {
                if (activity.isResumedState()) {
                    handleResult(isSuc, result, errMsg);
                } else {
                    activity.runWhenResumed(new Runnable() {
                        @Override
                        public void run() {
                            handleResult(isSuc, result, errMsg);
                        }
                    });
                }
            }
        }

        final void handleResult(boolean isSuc, CreditGuardDetailResult result, String errMsg) {
            // As with to-be-added, a status code other than 200 on a successful call is dropped
            // silently. Only an unsuccessful call shows errMsg.
            if (isSuc && result != null && result.status != null) {
                if (result.status.responseCode == 200) {
                    activity.applyDetail(false, result);
                    activity.cacheDetail(result);
                }
            } else {
                CgApplication.showToast(errMsg);
            }
        }
    }

    /**
     * This handler checks isFinishing rather than hasBeenDestroyed before deciding whether to
     * handle now or defer until resumed.
     */
    static class GetLiCaiHandle extends CgResponseListener<CreditGuardLicaiResult> {

        final CreditGuardActivity creditGuardActivity;

        GetLiCaiHandle(CreditGuardActivity creditGuardActivity) {
            super();
            this.creditGuardActivity = creditGuardActivity;
        }

        @Override
        public void onResult(final boolean isSuc, final CreditGuardLicaiResult result, final String errMsg) {
            if (!creditGuardActivity.isFinishing()) {
                if (creditGuardActivity.isResumedState()) {
                    handleResult(isSuc, result, errMsg);
                } else {
                    creditGuardActivity.runWhenResumed(new Runnable() {
                        @Override
                        public void run() {
                            handleResult(isSuc, result, errMsg);
                        }
                    });
                }
            }
        }

        final void handleResult(boolean isSuc, CreditGuardLicaiResult result, String errMsg) {
            // Only a result whose status carries responseCode 200 is applied and cached.
            if (isSuc && result != null && result.status != null && result.status.responseCode == 200) {
                creditGuardActivity.applyLicai(false, result);
                creditGuardActivity.cacheLicai(result);
            } else {
                CgApplication.showToast(errMsg);
            }
        }

    }

}
