/*
 * Loads and drives the tips tab: it asks the repository for the banner, the question types with
 * one feed list per type, the expert list, the sign status and an ad, and passes each result to
 * the view. Startup reads cached copies first, with failures kept silent, and then the network;
 * awaitIdle reports when the tracked network requests have ended so that a failure can be shown as
 * a toast. Two maps, kept in step, link each feed list with the question type it was loaded for,
 * so paging and type switching put rows in the right list. The isLoading flag is set and cleared
 * around each startup batch, pull refresh or page request, and it keeps those from overlapping.
 */
package com.lanrovan.android.bbs.sdk.tipstab;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalvotra.point.PointSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSNetWorkUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSSDKModeHomeTabStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeBlackboard;
import com.lanrovan.android.bbs.sdk.tipstab.daren.DaRenListRepository;
import com.lanrovan.android.bbs.sdk.widget.RecyclerButtonView;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

class BBSTipsTabPresentImpl implements BBSTipsTabContract.BBSTipsTabPresent {

    private static final String TAG = "BBSTipsTabPresentImpl";
    private BBSTipsTabContract.BBSTipsTabView tipsTabView;
    private BBSTipsTabContract.BBSTipsTabRepository repository;
    private Fragment fragment;
    /**
     * When true, the banner is skipped and the tab badge, sign status and ad are loaded instead;
     * when false, the banner is loaded and those three are never fetched.
     */
    private boolean isHomeTab;
    /**
     * True while a startup batch, a pull refresh or a page request is running; refresh and
     * loadMoreFeeds return early while it is set.
     */
    private boolean isLoading;
    /**
     * Wall-clock millis of the last refreshIfDue run that passed the 300 ms gap; it starts at
     * zero, so the first call goes through.
     */
    private long lastRefreshTime;

    /**
     * Lookup from a feed list to the type it was loaded for, filled by applyFeeds; loadMoreFeeds
     * uses it so each page is requested and stored for the type that list belongs to.
     */
    private Map<BBSTipsTabFeedsData, BBSQuestionType.DataBean> feedTypeMap = new HashMap<>();
    /**
     * Used by onTypeSelected to show the list already loaded for a type; a type whose feeds have
     * not arrived maps to null, and that null is what showFeeds then receives.
     */
    private Map<BBSQuestionType.DataBean, BBSTipsTabFeedsData> typeFeedsMap = new HashMap<>();

    /**
     * Starts true, so no ad shows until start() clears it on the home tab; closing an ad sets it
     * again, and later loadAd calls from refreshIfDue then leave the ad hidden.
     */
    private boolean adClosed = true;

    BBSTipsTabPresentImpl(Fragment fragment, BBSTipsTabContract.BBSTipsTabView view,
                          BBSTipsTabContract.BBSTipsTabRepository repository,
                          boolean isHomeTab) {
        this.fragment = fragment;
        this.tipsTabView = view;
        this.repository = repository;
        this.isHomeTab = isHomeTab;
    }

    /**
     * The network loads must be started before awaitIdle is subscribed, because requests register
     * in the repository when they are built. The expert list and ad are not registered there, so
     * their failures never lead to the toast.
     */
    @Override
    public void start() {
        //优先加载缓存
        loadBanner(true, true);
        loadQuestionTypes(true, true);
        //加载网络
        loadBanner(false, false);
        loadQuestionTypes(false, false);
        //达人带带
        loadDarenList();

        if (isHomeTab) {
            adClosed = false;
            loadAd();
        }

        //所有请求结束后，若有请求失败则提示网络错误
        repository.awaitIdle()
                .doOnSubscribe(this::beginLoading)
                .doOnUnsubscribe(this::endLoading)
                .subscribe(new BBSSimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Receives false when any tracked request errored; for example, a failed
                        // banner request with successful types and feeds still yields false and a
                        // toast.
                        showSignStatus((Boolean) o);
                    }

                    public void showSignStatus(Boolean isSign) {
                        if (!isSign) {
                            showNetworkError();
                        }
                    }
                });
    }

    private void beginLoading() {
        isLoading = true;
    }

    private void endLoading() {
        isLoading = false;
    }

    /**
     * Picks the message by connectivity: a generic error toast when a connection exists, and a
     * no-network toast otherwise.
     */
    private void showNetworkError() {
        if (BBSNetWorkUtils.isNetworkConnected(getFragment().getActivity())) {
            BBSToastGenerator.showResource(R.string.bbs_hint_net_error);
        } else {
            BBSToastGenerator.showResource(R.string.bbs_hint_no_network);
        }
    }

    @Override
    public void reload() {
        start();
    }

    /**
     * Reloads only the network copies and resets the expert list source first. The awaitIdle
     * result is ignored here, so a failed pull refresh shows no toast; the refreshing indicator
     * stays up until every tracked request has ended.
     */
    @Override
    public void refresh() {
        //避免重复下拉刷新
        if (isLoading)
            return;
        DaRenListRepository.getInstance().reset();
        loadBanner(false, false);
        loadQuestionTypes(false, false);
        loadDarenList();
        repository.awaitIdle()
                .doOnSubscribe(this::beginRefresh)
                .doOnUnsubscribe(this::endRefresh)
                .subscribe(new BBSSimpleSubscriber());
    }

    /**
     * The footer goes back to LOADING so that a NO_MORE state left from the old list does not
     * block loadMoreFeeds on the reloaded one.
     */
    private void beginRefresh() {
        isLoading = true;
        tipsTabView.startRefreshing();
        tipsTabView.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
    }

    private void endRefresh() {
        isLoading = false;
        tipsTabView.stopRefreshing();
    }

    /**
     * Collapsing triggers the throttled refresh; expanding only shows the progress view.
     */
    @Override
    public void onStateChanged(boolean expand) {
        if (!expand) {
            refreshIfDue();
        } else {
            tipsTabView.showProgress();
        }
    }

    /**
     * Switches the visible list to the one already stored for that type, without a request. The
     * banner shows only for the first type, or when there is no type list. The comparison is by
     * reference, so the type must be one of the objects the view holds. The footer returns to
     * LOADING so that paging can resume.
     */
    @Override
    public void onTypeSelected(BBSQuestionType.DataBean type) {
        tipsTabView.resetFeeds();
        tipsTabView.setSelectedType(type);
        BBSTipsTabFeedsData feedsData = typeFeedsMap.get(type);
        boolean showBanner = tipsTabView.getTypes() == null ||
                tipsTabView.getTypes().isEmpty() ||
                type == tipsTabView.getTypes().get(0);
        tipsTabView.showFeeds(feedsData, showBanner);
        tipsTabView.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void refreshTips() {
        refreshIfDue();
    }

    @Override
    public void showProgress() {
        tipsTabView.showProgress();
    }

    /**
     * Allows one run per 300 ms: with a last run at 10,000 ms, a call at 10,200 ms returns early
     * and one at 10,300 ms runs. Outside the home tab it only updates the timestamp.
     */
    private void refreshIfDue() {
        //最短刷新时间间隔
        int dueTime = 300;
        if (System.currentTimeMillis() - lastRefreshTime < dueTime) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        if (isHomeTab) {
            //刷新tab状态与签到状态
            loadTabStatus();
            loadSignStatus(false, false);
            //加载广告
            loadAd();
        }
    }

    /**
     * The badge count is requested only in SDK mode with a logged-in user, sending the two
     * last-click times kept by RecyclerButtonView; in every other case the badge is set to zero.
     */
    private void loadTabStatus() {
        if (BBSLibConfig.isSdkMode() && BBSLoginStateUtils.isLoggedIn()) {
            BBSRemoteClient.fetchHomeTabStatus(RecyclerButtonView.getLastTipsClickTime(),
                    RecyclerButtonView.getLastClassClickTime())
                    .subscribe(new BBSSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            showTabStatus((BBSSDKModeHomeTabStatus) o);
                        }

                        public void showTabStatus(BBSSDKModeHomeTabStatus status) {
                            tipsTabView.showTabBadge(status.getData().getCount());
                        }
                    });
        } else {
            tipsTabView.showTabBadge(0);
        }
    }

    /**
     * On error the view shows the unsigned state unless silent is set; the only caller passes a
     * network read with silent false.
     */
    private void loadSignStatus(boolean fromCache, boolean silent) {
        repository.getSignStatus(fromCache).subscribe(new BBSSimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                showSignStatus((Boolean) o);
            }

            public void showSignStatus(Boolean isSign) {
                tipsTabView.showSignStatus(isSign);
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
                if (!silent) {
                    tipsTabView.showSignStatus(false);
                }
            }
        });
    }

    /**
     * Pages from the questionId of the last row in the visible list. The type comes from
     * feedTypeMap rather than from the current selection, so a reply that arrives after the user
     * switched types is added to the list it was requested for. The footer and view change only
     * while that type is still selected.
     */
    @Override
    public void loadMoreFeeds() {
        if (isLoading || tipsTabView.getFooterStatus() == BBSFooterHolder.FooterStatus.NO_MORE)
            return;

        if (!BBSTipsTabFeedsData.isEmpty(tipsTabView.getFeeds()) && tipsTabView.getFeeds().list.size() > 0) {
            if (isLoading) {
                return;
            }
            BBSTipsTabFeedsData data =
                    tipsTabView.getFeeds();
            BBSTipsTabFeedsData.DataBean bean =
                    data.list.get(data.list.size() - 1);
            //避免type变化导致feed数据加载到无效类型feed列表
            BBSQuestionType.DataBean type = feedTypeMap.get(data);
            repository.searchFeeds(type, bean.questionId)
                    .doOnSubscribe(this::beginLoadMore)
                    .doOnUnsubscribe(this::endLoadMore)
                    .subscribe(new BBSSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            appendFeeds((BBSTipsTabFeedsData) o);
                        }

                        public void appendFeeds(BBSTipsTabFeedsData result) {
                            // An empty page is treated as the end of the list, but the footer is
                            // touched only if the requested type is still on screen.
                            if (BBSTipsTabFeedsData.isEmpty(result) || result.list.size() == 0) {
                                //无更多的数据了
                                if (tipsTabView.getSelectedType() == type) {
                                    tipsTabView.setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
                                }
                                return;
                            }
                            if (tipsTabView.getSelectedType() == type) {
                                tipsTabView.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
                                tipsTabView.getFeeds().list.addAll(result.list);
                                tipsTabView.notifyFeedsChanged();
                            } else {
                                //静默保存
                                data.list.addAll(result.list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed page also ends paging for that type; a later type switch
                            // sets the footer back to LOADING.
                            if (tipsTabView.getSelectedType() == type) {
                                tipsTabView.setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
                            }
                        }
                    });
        }
    }

    private void beginLoadMore() {
        isLoading = true;
        tipsTabView.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
    }

    private void endLoadMore() {
        isLoading = false;
    }

    /**
     * The loading placeholder is shown only when no banner is on screen yet, so a network reload
     * after a cache hit keeps the cached banner visible. With silent set, a failure leaves the
     * placeholder as it is.
     */
    private void loadBanner(boolean fromCache, boolean silent) {
        if (isHomeTab) {
            return;
        }
        if (tipsTabView.getBanner() == null) {
            tipsTabView.showBannerLoading(true);
        }
        repository.getBanner(fromCache).subscribe(new BBSSimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                showBanner((BBSBannerData) o);
            }

            public void showBanner(BBSBannerData banner) {
                tipsTabView.showBannerLoading(false);
                tipsTabView.showBanner(banner);
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
                if (!silent) {
                    tipsTabView.showBannerLoading(false);
                }
            }
        });
    }

    /**
     * Each emitted type list fans out into one feeds request per type, read from the same source
     * as the types. Each reply is wrapped in a one-entry map so that applyFeeds knows its type. An
     * error anywhere ends the whole chain and goes to handleFeedsError.
     */
    private void loadQuestionTypes(boolean fromCache, final boolean silent) {
        if (tipsTabView.getFeeds() == null) {
            tipsTabView.showFeedsLoading(true);
        }
        repository.getQuestionTypes(fromCache)
                .flatMap(this::extractTypes)
                .flatMap(type -> { return loadFeeds(fromCache, type); })
                .subscribe(this::applyFeeds, e -> { handleFeedsError(silent, e); });
    }

    /**
     * Replaces the view's type list and selects its first entry on every result, so a network
     * reply after the cache resets the selection to the first type. When isEmpty reports the
     * result empty, the types are cleared and nothing is emitted, so no feeds are loaded.
     */
    private Observable<BBSQuestionType.DataBean> extractTypes(BBSQuestionType result) {
        if (!BBSQuestionType.isEmpty(result)) {
            tipsTabView.setTypes(result.list);
            tipsTabView.setSelectedType(result.list.get(0));
            return Observable.from(result.list);
        } else {
            tipsTabView.setTypes(null);
            return Observable.empty();
        }
    }

    private Observable<Map> loadFeeds(boolean fromCache, BBSQuestionType.DataBean type) {
        return  repository.getFeeds(type, fromCache)
                .map(x-> { return pairTypeWithFeeds(type, x); });
    }

    private static Map pairTypeWithFeeds(BBSQuestionType.DataBean type, BBSTipsTabFeedsData data) {
        Map result = new HashMap();
        result.put(type, data);
        return result;
    }

    /**
     * Records each pair in both maps, replacing whatever was stored for an equal key, and redraws
     * only when the type is the selected one, compared by reference.
     */
    private void applyFeeds(Map result) {
        if (result == null) {
            return;
        }
        for (Object entryObject: result.entrySet()) {
            Map.Entry entry = (Map.Entry)entryObject;
            BBSQuestionType.DataBean type = (BBSQuestionType.DataBean)entry.getKey();
            BBSTipsTabFeedsData data = (BBSTipsTabFeedsData)entry.getValue();
            feedTypeMap.put(data, type);
            typeFeedsMap.put(type, data);
            //只刷新当前选中的type
            if (tipsTabView.getSelectedType() == type) {
                tipsTabView.showFeedsLoading(false);
                boolean showBanner = tipsTabView.getTypes() == null ||
                        tipsTabView.getTypes().isEmpty() ||
                        type == tipsTabView.getTypes().get(0);
                tipsTabView.showFeeds(data, showBanner);
            }
        }
    }

    private void handleFeedsError(boolean silent, Throwable e) {
        logError(e);
        if (!silent) {
            tipsTabView.showFeedsLoading(false);
        }
    }

    /**
     * The list is shown only when at least six entries are not followed; for example, ten entries
     * with five unfollowed give an empty list instead. The loading indicator is hidden on both
     * success and error.
     */
    private void loadDarenList() {
        repository.getDarenList().subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                showDarenList((List<BBSTipsTabDarenData.DataBean>)o);
            }

            public void showDarenList(List<BBSTipsTabDarenData.DataBean> data) {
                int count = 0;
                for (BBSTipsTabDarenData.DataBean daren: data) {
                    if (!daren.followed) {
                        count++;
                    }
                }

                if (count >= 6) {
                    tipsTabView.showDarenList(data);
                } else {
                    tipsTabView.showDarenList(new ArrayList<>());
                }
                tipsTabView.showDarenLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                tipsTabView.showDarenLoading(false);
            }
        });
    }

    private void logError(Throwable e) {
        if (e != null) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * An empty ad hides the slot. A non-empty ad is shown only while adClosed is false and its id
     * differs from the closed id stored in BBSHomeBlackboard; otherwise visibility is left
     * unchanged.
     */
    private void loadAd() {
        repository.getPiaoDai().subscribe(new BBSSimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                showAd((BBSPiaoDaiData) o);
            }

            public void showAd(BBSPiaoDaiData data) {
                if (BBSPiaoDaiData.isEmpty(data)) {
                    tipsTabView.setAdVisibility(View.GONE);
                } else if (!adClosed && (TextUtils.isEmpty(BBSHomeBlackboard.closedAdId)
                        || !BBSHomeBlackboard.closedAdId.equals(data.data.id))) {

                    tipsTabView.setAdVisibility(View.VISIBLE);
                    final String url = data.data.url;
                    // Both handlers send this same one-entry map, holding the ad url, as tracking
                    // properties.
                    final Map<String, String> map = new HashMap<>();
                    map.put("adurl", url);
                    tipsTabView.showAd(data.data,
                            v -> { onAdClick(map, url, v); },
                            v -> { onAdClose(map, data, v); });
                }
            }

            @Override
            public void onError(Throwable e) {
                tipsTabView.setAdVisibility(View.GONE);
            }

            @SensorsDataInstrumented
            private void onAdClick(Map map, String url, View v) {
                PointSDK.trackEvent("home_ad_click", map);
                BBSLibLaunchUtils.openUrl(fragment.getActivity(), url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @SensorsDataInstrumented
            private void onAdClose(Map map, BBSPiaoDaiData data, View v) {
                PointSDK.trackEvent("home_ad_close", map);
                adClosed = true;
                BBSHomeBlackboard.setClosedAdId(data.data.id);
                tipsTabView.setAdVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
