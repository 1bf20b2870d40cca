package com.jalvotra.financessdk.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.event.SignEvent;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.jalvotra.financessdk.widget.buttonbar.ButtonBarManager;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.BannerListBean;
import com.sdk.finances.http.model.FpClassifyBean;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.FpTabDataBean;
import com.lanrovan.lib.common.sdk.SDKManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Observable;

/**
 * Recommend tab list. It builds display rows from classify data and keeps the announcement bar and
 * button bar refreshed alongside the list.
 */
public class RecommendFragment extends BannerFpListFragment {
    private AnnounceViewManager announceViewManager;
    ButtonBarManager buttonBarManager;

    /**
     * Account id seen at the last show. A different id triggers a full refresh in onFragmentShow.
     */
    private String lastAccountId;

    /**
     * True when the only classify is the newbie one (id 109). The adapter reads it when building
     * the credit view.
     */
    boolean onlyCreditItem = false;

    Handler handler = new Handler();

    /**
     * Set by a sign event while the button bar is idle, and consumed on the next show.
     */
    private boolean pendingSignRefresh;

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Taken here so the first onFragmentShow does not count as an account change.
        lastAccountId = SDKManager.getInstance().getUserInfo().getAccountId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events also arrive while the
        // view is gone; they only set a flag.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(SignEvent event) {
        // While the button bar is already refreshing, the event is dropped rather than queued.
        if (!ButtonBarManager.isRefreshing()) {
            pendingSignRefresh = true;
        }
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();

        String curId = SDKManager.getInstance().getUserInfo().getAccountId();
        // Logging out also counts: a null curId makes equalsIgnoreCase return false. Two null ids,
        // or ids differing only in case, count as unchanged.
        if ((lastAccountId == null && curId != null)
                || lastAccountId != null && !lastAccountId.equalsIgnoreCase(curId)) {
            lastAccountId = SDKManager.getInstance().getUserInfo().getAccountId();
            onPullRefreshBegin();
        }

        // Runs after the account check, so a pending sign refresh still applies when a full
        // refresh was just started.
        if (pendingSignRefresh) {
            buttonBarManager.refreshSignState(getSubscription());
            pendingSignRefresh = false;
        }
    }

    @Override
    protected void onSetupListView(ListView listView) {
        super.onSetupListView(listView);

        if (listView != null) {
            listView.setBackgroundResource(R.color.fin_sdk_white);
        }

        // Needs fpListView, so the base setup above must run first.
        buttonBarManager = new ButtonBarManager(getActivity(), fpListView);

        announceViewManager = new AnnounceViewManager();
        // Button-bar user state is requested only after announcements finish loading, and only for
        // a logged-in user.
        announceViewManager.setLoadCompleteListener(new AnnounceViewManager.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete() {

                buttonBarManager.onAnnounceLoaded();

                if (SDKManager.getInstance().getUserInfo().isLoggedIn()) {
                    buttonBarManager.requestUserState();
                }

            }
        });
    }

    @Override
    protected Observable<FpTabDataBean> onBuildInitDataObservable() {
        // Initial load requests tabs 1, 2 and 3; a refresh requests tab 3 only.
        return Observable.concat(DataObservables.getFpTabData(1),
                            DataObservables.getFpTabData(2),
                            DataObservables.getFpTabData(3));
    }

    @Override
    protected Observable<FpTabDataBean> onBuildRefreshDataObservable() {
        return DataObservables.getFpTabData(3);
    }

    @Override
    protected Observable<BannerListBean> buildInitialBannerObservable() {
        // Same split as the tab data: 1, 2 and 3 initially, 3 on refresh.
        return Observable.concat(DataObservables.getBannerList(1),
                            DataObservables.getBannerList(2),
                            DataObservables.getBannerList(3));

    }

    @Override
    protected Observable<BannerListBean> buildRefreshBannerObservable() {
        return DataObservables.getBannerList(3);
    }

    @Override
    protected void onInitDisplayData() {
        super.onInitDisplayData();
        loadAnnouncements();
        // The initial display forces the button bar to reload.
        refreshButtonBar(true);
    }

    @Override
    protected void startRefreshDisplayData() {
        super.startRefreshDisplayData();
        loadAnnouncements();
        // An ordinary refresh does not force the button reload.
        refreshButtonBar(false);
    }

    @Override
    protected void onPullRefreshBegin() {
        // Calls the base refresh directly, skipping this class's startRefreshDisplayData, so the
        // button bar loads with force.
        super.startRefreshDisplayData();
        loadAnnouncements();
        refreshButtonBar(true);
    }

    @Override
    protected boolean needRefreshWhenResume() {
        // Reloading on show is left to the account check in onFragmentShow.
        return false;
    }

    private void loadAnnouncements() {
        announceViewManager.loadAnnounce(getActivity(), getSubscription(), 1, fpListView);
    }

    private void refreshButtonBar(boolean isForce) {
        buttonBarManager.loadButtons(getSubscription(), isForce);
    }

    @Override
    protected ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> classifies) {
        ArrayList<DisplayItem> displayItems = new ArrayList<>();
        int classifyCount = classifies.size();
        // Example: a single classify with id 109 sets this true; two classifies, or one with
        // another id, set it false.
        onlyCreditItem = 1 == classifyCount && isNewbieProduct(classifies.get(0).getId()); // 只有新手
        for (int i = 0; i < classifyCount; ++i) {
            FpClassifyBean classifyBean = classifies.get(i);
            int classifyId = classifyBean.getId();

            if (i != 0) {
                // 添加分类之间的空白
                if (isNewbieAt(displayItems, displayItems.size() - 1)) {
                    displayItems.add(new DisplayItem(24000, null));
                } else {
                    displayItems.add(new DisplayItem(600, null));
                }
            }

            if (!isNewbieProduct(classifyId)) {
                // 添加分类标题
                displayItems.add(new DisplayItem(100, classifyBean));
            }

            // 填充产品列表
            ArrayList<FpItemBean> fpItemBeans = classifyBean.getProducts();
            // A null product list counts as empty; the classify still gets its title and load-more
            // row.
            int fpCount = (fpItemBeans != null) ? fpItemBeans.size() : 0;
            for (int j = 0; j < fpCount; ++ j) {
                FpItemBean itemBean = fpItemBeans.get(j);

                RecommendFragment$RecommendDisplayItem displayItem =
                        new RecommendFragment$RecommendDisplayItem(this, resolveDisplayType(classifyId), itemBean, classifyId);
                displayItems.add(displayItem);
            }

            if (!isNewbieProduct(classifyId)) {
                // 添加 '加载更多'按钮
                displayItems.add(new DisplayItem(25000, classifyId));
            }
        }

        if (displayItems.size() > 0) {
            // The credit footer in general, the slide footer when only the newbie classify is
            // present.
            if (!onlyCreditItem) {
                displayItems.add(new DisplayItem(23000, null));
            } else {
                displayItems.add(new DisplayItem(26000, null));
            }
        }

        return displayItems;
    }

    private boolean isNewbieProduct(int productType) {
        return 109 == productType;
    }

    /**
     * An out-of-range index (e.g. -1 for an empty list) or a null entry yields false.
     */
    private boolean isNewbieAt(ArrayList<DisplayItem> displayItems, int index) {
        if (index >= 0 && index < displayItems.size() && displayItems.get(index) != null) {
            return 20000 == displayItems.get(index).getViewType();
        } else{
            return false;
        }
    }

    /**
     * Maps a classify id to the row view type the adapter switches on: 109 → 20000 (newbie view),
     * 103 → 22000 (fund view), anything else → 21000. The adapter also uses it to pick the
     * load-more text and target.
     */
    final int resolveDisplayType(int classifyId) {
        int newType;
        switch (classifyId) {
            case 109:
                newType = 20000;
                break;
            case 103:
                newType = 22000;
                break;
            default:
                newType = 21000;
                break;
        }
        return newType;
    }

    @Override
    protected FpListFragment$FpListAdapter onCreateFpListAdapter() {
        return new RecommendFragment$RecommendListAdapter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Only product rows carry a classify id; any other row is ignored here.
        Object obj = adapterView.getAdapter().getItem(pos);
        if (obj instanceof RecommendFragment$RecommendDisplayItem) {
            RecommendFragment$RecommendDisplayItem fpItem = (RecommendFragment$RecommendDisplayItem) obj;
            if (fpItem.getData() instanceof FpItemBean) {

                String productCode = ((FpItemBean) fpItem.getData()).getCode();

                // The extra is "classifyId;code", e.g. classify 103 with code ABC gives "103;ABC".
                JalvotraFundEnv.getActionRecord().recordByIdWithName(5329, fpItem.getClassifyId() + ";" + productCode);

                JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_main_recommend_product",
                                                  GlobalHelper.buildTypeIdMap(Integer.toString(fpItem.getClassifyId()), productCode));

                gotoDetail(((FpItemBean) fpItem.getData()).getUrl());
            }
        }
    }

}
