/*
 * Drives a home screen view. Each loader starts one request through ApiFactory, runs it on an IO
 * thread and delivers the result on the Android main thread, where the payload becomes show and
 * hide calls on mView. doRefresh subscribes most loaders at once, so their handlers run in
 * whatever order responses arrive, and each handler alone decides its own section's visibility.
 * Login state is read from LoginState on every call. mToken tracks the current app key, so
 * checkSwitchLogin can detect an account change, and getUserLevel uses that to decide whether the
 * static level cache, shared by all instances, is still valid. The collect methods add, remove or
 * query favourite state for fund codes and send CollectState lists back to one of several view
 * update hooks.
 */
package com.finance.sdk.home.module.home.base;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FunctionMenu;
import com.finance.sdk.home.model.HomeAssetInfo;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.MsgNotice;
import com.finance.sdk.home.model.NewUserTask;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.model.UserLevel;
import com.finance.sdk.home.net.ApiFactory;
import com.finance.sdk.home.net.HomeAetherApi;
import com.finance.sdk.home.net.HomeAkitaApi;
import com.finance.sdk.home.net.HomeApi;
import com.finance.sdk.home.net.HomeConfigApi;
import com.finance.sdk.home.net.HomeHiveApi;
import com.finance.sdk.home.net.dto.CollectOperateReq;
import com.finance.sdk.home.net.dto.GetTridentConfigReq;
import com.finance.sdk.home.net.dto.ThemeConfig;
import com.finance.sdk.home.net.dto.TridentData;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.SpUtil;
import com.google.gson.Gson;
import com.lanrovan.android.financelib.http.vo.Config1;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import unnamed.ParseUtils;
import unnamed.AppContext;
import unnamed.AppUtils2;
import unnamed.DispatchHandler;
import unnamed.EmptyRunnable;
import unnamed.LoginState;
import unnamed.PresenterCallback;
import unnamed.RequestQueueHelper;
import unnamed.StringConcatUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

/**
 * Abstract base implementing the IHome presenter contract. All view access goes through the
 * inherited mView. Every Rx chain is converted with mView.bindAutoDispose(), so the view, not this
 * class, decides when a pending request is dropped.
 */
public abstract class HomePresenter<V extends IHome.View> extends IHome.Presenter<V> {
    /**
     * Last level fetched for a logged-in account. It is static, so every presenter instance shares
     * it, and it stays null until a fetch returns non-null data. getUserLevel reuses it only while
     * mUseLevelToken matches the current mToken and no account switch has been detected.
     */
    private static UserLevel mUseLevel;
    /**
     * App key of the account whose level is held in mUseLevel.
     */
    private static String mUseLevelToken;

    /**
     * App key seen at construction or at the last checkSwitchLogin call. checkSwitchLogin
     * overwrites it on every call. It is both the baseline for detecting an account change and the
     * key a freshly fetched level is cached under.
     */
    private String mToken;
    /**
     * Gson JSON of the last data rendered for a shelf, one field per shelf. A shelf loader
     * re-renders only when the new response serializes differently. The section's show/hide call
     * still runs on every response. Each field starts null, so the first non-empty response always
     * renders.
     */
    private String mFinancialStandardShelfDiffData;
    private String mFixedInvestShelfDiffData;
    private String mInvestOpportunityShelfDiffData;
    private String mWacResearchShelfDiffData;

    /**
     * Takes the current app key at construction, so the first checkSwitchLogin call compares
     * against the account that was active when the presenter was built.
     */
    public HomePresenter(V view) {
        super(view);
        // The account provider is cast to ParseUtils to reach getAppKey; checkSwitchLogin and
        // handleNewcomerBenefit read the key through the same cast.
        mToken = ((ParseUtils) AppContext.getInstance().getAccountProvider()).getAppKey();
    }

    @Override
    public void onInit() {

    }

    /**
     * Decides whether the pull guide appears from the current login state, then reloads every
     * section through doRefresh.
     */
    @Override
    public void checkAndAutoRefresh() {
        hadLoginOperation();
        mView.showPullMoreGuideView(isLogged());
        doRefresh();
    }

    /**
     * Each call below only subscribes a request and returns at once, so all sections load in
     * parallel. Sections whose loaders are not listed here (marquee, bank list, newcomer resource,
     * home asset, transfer info) keep their state until those loaders are called separately.
     */
    @Override
    public void doRefresh() {
        getHomeNotice();
        getBanners();
        getSuperFuncMenus();
        getSuperFuncMenuBg();
        getMsgNotice();
        getFuncMenus();
        getInvestOpportunity();
        getWacResearchShelf();
        getFinancialStandardShelf();
        getFixedInvestShelf();
        getFixedInvestShelfExtra();
        getHotFundWord();
        // getFundTaskBanner is not listed because this loader starts it itself after a task with
        // products arrives.
        getNewUserTask();
        getFinancialProduct();
        getNewFundShelf();
        // Does not fill a view section; it updates SkyLineTrack and the shared level cache.
        getUserLevel();
        loadThemeConfig();
    }

    /**
     * Returns the shared cached level, or null if no logged-in fetch has succeeded yet. After an
     * account switch it can still hold the previous account's level until getUserLevel fetches a
     * new one.
     */
    public static UserLevel getUserLevelData() {
        return mUseLevel;
    }

    /**
     * Requests the theme config list under a fixed config id and applies only the first entry's
     * grey flag. An empty or null list leaves the theme unchanged. If getData returns null, RxJava
     * 2's map signals an error instead of emitting, and the empty onError below ignores it, so the
     * theme also stays unchanged.
     */
    private void loadThemeConfig() {
        GetTridentConfigReq configReq = new GetTridentConfigReq("2022121901");
        ApiFactory.create(HomeAkitaApi.class).loadTridentConfig(configReq).map(TridentData::getData)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<List<ThemeConfig>>() {
                    @Override
                    public void onSuccess(List<ThemeConfig> configList) {
                        if (configList != null && !configList.isEmpty()) {
                            mView.showGreyTheme(configList.get(0).isGrey());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * The map turns a missing payload into an empty list because an RxJava 2 map must not return
     * null. Missing or empty menus hide the super menu section, and the view receives an empty
     * list rather than null.
     */
    @Override
    public void getSuperFuncMenus() {
        ApiFactory.createHive(HomeHiveApi.class).getSupperMenus()
                .map(config -> config.getT() != null ? config.getT() : Collections.<FunctionMenu>emptyList())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<List<FunctionMenu>>() {
                    @Override
                    public void onSuccess(List<FunctionMenu> menuList) {
                        // Placeholder hiding runs before the empty check, so even an empty
                        // response removes the placeholder background.
                        mView.hidePlaceholderBg();
                        boolean errorOrEmpty = menuList == null || menuList.isEmpty();
                        mView.showSuperFuncMenusView(!errorOrEmpty);
                        mView.showSuperFuncMenus(errorOrEmpty ? Collections.emptyList() : menuList);
                    }
                });
    }

    @Override
    public void getSuperFuncMenuBg() {
        // Only the image URL of the first banner is used as the menu background. An empty list
        // leaves the current background as it is instead of clearing it.
        ApiFactory.createHive(HomeHiveApi.class).getSupperMenuBg()
                .map(config -> config.getT() != null ? config.getT() : Collections.<Banner>emptyList())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<List<Banner>>() {
                    @Override
                    public void onSuccess(List<Banner> banners) {
                        mView.hidePlaceholderBg();
                        if (banners != null && !banners.isEmpty()) {
                            mView.showSuperFuncMenuBg(banners.get(0).getImageUrl());
                        }
                    }
                });
    }

    /**
     * Hides the extra fixed-invest section when there are no banners but still passes the list on,
     * so the view always gets a non-null list it can clear itself with.
     */
    @Override
    public void getFixedInvestShelfExtra() {
        ApiFactory.createHive(HomeHiveApi.class).getFixedInvestShelfExtra()
                .map(config -> config.getT() != null ? config.getT() : Collections.<Banner>emptyList())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<List<Banner>>() {
                    @Override
                    public void onSuccess(List<Banner> banners) {
                        mView.hidePlaceholderBg();
                        // Repeats the null guard after the map so the list passed on below is
                        // never null.
                        banners = banners != null ? banners : Collections.emptyList();
                        mView.showFixedInvestShelfExtraView(!banners.isEmpty());
                        mView.showFixedInvestShelfExtra(banners);
                    }
                });
    }

    /**
     * Needs a logged-in user. When logged out, the notice section is hidden and no request is
     * sent.
     */
    @Override
    public void getMsgNotice() {
        if (!isLogged()) {
            mView.showMsgNoticeView(false);
            return;
        }
        HomeConfigApi homeConfigApi = ApiFactory.create(HomeConfigApi.class);
        homeConfigApi.getMsgNotice().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<MsgNotice>() {
                    @Override
                    public void onSuccess(MsgNotice msgNotice) {
                        mView.hidePlaceholderBg();
                        // A null response and an empty notice list both hide the section. Only a
                        // non-empty list shows it, and then the whole MsgNotice is passed on, not
                        // just the list.
                        if (msgNotice == null) {
                            mView.showMsgNoticeView(false);
                            return;
                        }
                        List<MsgNotice.MsgNoticeItem> noticeItems = msgNotice.getNoticeList();
                        if (noticeItems == null || noticeItems.isEmpty()) {
                            mView.showMsgNoticeView(false);
                            return;
                        }
                        mView.showMsgNoticeView(true);
                        mView.showMsgNotice(msgNotice);
                    }

                    // Errors are ignored, so a failed request leaves the section as the previous
                    // refresh left it.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Reads the active network and reports it to the view. With no connection it shows the product
     * load error view, shows a network tip and ends the refresh as failed. With a connection it
     * only clears that error view. Returns whether a network is connected.
     */
    public boolean checkNetEnable() {
        NetworkInfo activeNetwork = AppUtils2.getActiveNetworkInfo();
        boolean netEnable = activeNetwork != null && activeNetwork.isConnected();
        mView.showFinancialProductLoadErrorView(!netEnable);
        if (!netEnable) {
            mView.tip(R.string.home_net_error);
            mView.onRefreshSuccess(false);
        }
        return netEnable;
    }

    /**
     * Shelf loader pattern shared with the next three methods. The data counts as empty when it is
     * null or has no classifies, and visibility is set from that on every response. The shelf is
     * re-rendered only when the Gson JSON of the data differs from the JSON last rendered.
     * Example: two identical refreshes render once; a refresh with any changed field renders
     * again.
     */
    @Override
    public void getInvestOpportunity() {
        ApiFactory.create(HomeApi.class).getInvestOpportunity().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<FinancialProduct>() {
                    @Override
                    public void onSuccess(FinancialProduct data) {
                        mView.hidePlaceholderBg();
                        boolean empty = data == null || data.getClassifies() == null
                                || data.getClassifies().isEmpty();
                        mView.showInvestOpportunityView(!empty);
                        if (!empty) {
                            // Serializing the whole object is the change check, so any field Gson
                            // writes takes part in the comparison.
                            String dataJson = new Gson().toJson(data);
                            if (!TextUtils.equals(dataJson, mInvestOpportunityShelfDiffData)) {
                                // Stored before rendering, so a later identical response is
                                // skipped even if this render is still in progress on the view
                                // side.
                                mInvestOpportunityShelfDiffData = dataJson;
                                mView.showInvestOpportunity(data);
                            }
                        }
                    }
                });
    }

    /**
     * Same diff-and-render scheme as getInvestOpportunity, fetched from HomeApi and tracked in
     * mWacResearchShelfDiffData.
     */
    @Override
    public void getWacResearchShelf() {
        ApiFactory.create(HomeApi.class).getWacResearchShelf().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<FinancialProduct>() {
                    @Override
                    public void onSuccess(FinancialProduct data) {
                        mView.hidePlaceholderBg();
                        boolean empty = data == null || data.getClassifies() == null
                                || data.getClassifies().isEmpty();
                        mView.showWacResearchShelfView(!empty);
                        if (!empty) {
                            String dataJson = new Gson().toJson(data);
                            if (!TextUtils.equals(dataJson, mWacResearchShelfDiffData)) {
                                mWacResearchShelfDiffData = dataJson;
                                mView.showWacResearchShelf(data);
                            }
                        }
                    }
                });
    }

    /**
     * Same diff-and-render scheme, but fetched from HomeConfigApi and tracked in
     * mFinancialStandardShelfDiffData.
     */
    @Override
    public void getFinancialStandardShelf() {
        ApiFactory.create(HomeConfigApi.class).getFinancialStandardShelf().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<FinancialProduct>() {
                    @Override
                    public void onSuccess(FinancialProduct data) {
                        mView.hidePlaceholderBg();
                        boolean empty = data == null || data.getClassifies() == null
                                || data.getClassifies().isEmpty();
                        mView.showFinancialStandardShelfView(!empty);
                        if (!empty) {
                            String dataJson = new Gson().toJson(data);
                            if (!TextUtils.equals(dataJson, mFinancialStandardShelfDiffData)) {
                                mFinancialStandardShelfDiffData = dataJson;
                                mView.showFinancialStandardShelf(data);
                            }
                        }
                    }
                });
    }

    /**
     * Same diff-and-render scheme from HomeConfigApi, tracked in mFixedInvestShelfDiffData;
     * independent of the extra fixed-invest banners loaded by getFixedInvestShelfExtra.
     */
    @Override
    public void getFixedInvestShelf() {
        ApiFactory.create(HomeConfigApi.class).getFixedInvestShelf().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<FinancialProduct>() {
                    @Override
                    public void onSuccess(FinancialProduct data) {
                        mView.hidePlaceholderBg();
                        boolean empty = data == null || data.getClassifies() == null
                                || data.getClassifies().isEmpty();
                        mView.showFixedInvestShelfView(!empty);
                        if (!empty) {
                            String dataJson = new Gson().toJson(data);
                            if (!TextUtils.equals(dataJson, mFixedInvestShelfDiffData)) {
                                mFixedInvestShelfDiffData = dataJson;
                                mView.showFixedInvestShelf(data);
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same null-to-empty mapping as the Hive menu loaders. An empty list hides the banner
     * section, and the view receives an empty list.
     */
    @Override
    public void getBanners() {
        ApiFactory.createHive(HomeHiveApi.class).getBannerV5()
                .map(config -> config.getT() != null ? config.getT() : Collections.<Banner>emptyList())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<List<Banner>>() {
                    @Override
                    public void onSuccess(List<Banner> banners) {
                        mView.hidePlaceholderBg();
                        boolean errorOrEmpty = banners == null || banners.isEmpty();
                        mView.showBannersView(!errorOrEmpty);
                        mView.showBanners(errorOrEmpty ? Collections.emptyList() : banners);
                    }
                });
    }

    /**
     * Not started by doRefresh. The list comes straight from MarqueeInfoList.getList, and a
     * missing or empty list hides the marquee section while the view receives an empty list.
     */
    @Override
    public void getMarqueeInfoList() {
        ApiFactory.create(HomeAetherApi.class).getMarqueeInfoList().map(MarqueeInfoList::getList)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<MarqueeInfoList.MarqueeInfo>>() {
                    @Override
                    public void onSuccess(List<MarqueeInfoList.MarqueeInfo> marqueeList) {
                        mView.hidePlaceholderBg();
                        boolean errorOrEmpty = marqueeList == null || marqueeList.isEmpty();
                        mView.showMarqueeInfoListView(!errorOrEmpty);
                        mView.showMarqueeInfoList(errorOrEmpty ? Collections.emptyList() : marqueeList);
                    }
                });
    }

    /**
     * Unlike the shelf loaders, this one keeps no diff field, so showHotWord runs for every
     * non-empty response, even an identical one.
     */
    @Override
    public void getHotFundWord() {
        HomeConfigApi homeConfigApi = ApiFactory.create(HomeConfigApi.class);
        homeConfigApi.getHotFundWord().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<FinancialProduct>() {
                    @Override
                    public void onSuccess(FinancialProduct data) {
                        mView.hidePlaceholderBg();
                        boolean errorOrEmpty = data == null || data.getClassifies() == null
                                || data.getClassifies().isEmpty();
                        mView.showHotFundWordView(!errorOrEmpty);
                        if (!errorOrEmpty) {
                            mView.showHotWord(data);
                        }
                    }
                });
    }

    /**
     * Needs login. When logged out, when the response holds no task, or when the first task has no
     * products, both the new-user task section and the fund task banner are hidden, since the
     * banner is only loaded from here once a task is shown.
     */
    @Override
    public void getNewUserTask() {
        if (!isLogged()) {
            mView.showNewUserTaskView(false);
            mView.showFundTaskBannerView(false);
            return;
        }
        HomeConfigApi homeConfigApi = ApiFactory.create(HomeConfigApi.class);
        homeConfigApi.getNewUserTask().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<NewUserTask>>() {
                    @Override
                    public void onSuccess(List<NewUserTask> newUserTaskList) {
                        mView.hidePlaceholderBg();
                        if (newUserTaskList == null || newUserTaskList.isEmpty()) {
                            mView.showNewUserTaskView(false);
                            mView.showFundTaskBannerView(false);
                            return;
                        }
                        // Only the first task in the list is used; any later entries are ignored.
                        NewUserTask newUserTask = newUserTaskList.get(0);
                        List<NewUserTask.Product> products = newUserTask.getProducts();
                        if (products == null || products.isEmpty()) {
                            mView.showNewUserTaskView(false);
                            mView.showFundTaskBannerView(false);
                            return;
                        }
                        mView.showNewUserTaskView(true);
                        mView.showNewUserTaskTitle(newUserTask);
                        mView.showNewUserTask(products);
                        // The banner request is chained after this response, so the fund task
                        // banner never appears without a visible new-user task from this path.
                        getFundTaskBanner();
                    }
                });
    }

    /**
     * One of two loaders that report the end of a refresh. Success clears the load error view and
     * calls onRefreshSuccess(true). Failure shows the error view and calls
     * onRefreshSuccess(false).
     */
    @Override
    public void getFinancialProduct() {
        // doFinally runs its action once, after success, error or disposal, so the DispatchHandler
        // action runs whatever the outcome.
        Observable<FinancialProduct> observable = ApiFactory.create(HomeConfigApi.class).getFinancialProduct()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new DispatchHandler(21));

        // doOnDispose runs only when the subscription is disposed before it finishes, for example
        // when the view's auto-dispose fires while the request is still in flight.
        observable.doOnDispose(new PresenterCallback(this, 1))
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<FinancialProduct>() {
                    @Override
                    public void onSuccess(FinancialProduct data) {
                        mView.hidePlaceholderBg();
                        mView.showFinancialProductLoadErrorView(false);
                        boolean errorOrEmpty = data == null || data.getClassifies() == null
                                || data.getClassifies().isEmpty();
                        mView.showFinancialProductView(!errorOrEmpty);
                        // showFinancialProduct receives the data even when it is null or has no
                        // classifies; only the section's visibility reflects emptiness.
                        mView.showFinancialProduct(data);
                        mView.notifyHomeScbMinor();
                        mView.onRefreshSuccess(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base ApiObserver handler runs first. Then the view switches to its
                        // error state and ends the refresh as failed.
                        super.onError(e);
                        mView.hidePlaceholderBg();
                        mView.showFinancialProductLoadErrorView(true);
                        mView.onRefreshSuccess(false);
                    }
                });
    }

    private static void financialProductLoadStep() {

    }

    // Static entry point for DispatchHandler.
    public static void runFinancialProductLoadStep() {
        financialProductLoadStep();
    }

    /**
     * Calls the view's notifyHomeScbMinor hook. It is reached from the static
     * runNotifyFinancialProductRefresh with a given presenter.
     */
    private void notifyFinancialProductRefresh() {
        mView.notifyHomeScbMinor();
    }

    // Static entry point for PresenterCallback.
    public static void runNotifyFinancialProductRefresh(HomePresenter<?> presenter) {
        presenter.notifyFinancialProductRefresh();
    }

    /**
     * Mirrors getFinancialProduct for the new-fund shelf, with its own DispatchHandler and
     * PresenterCallback arguments. It also reports the end of the refresh, so during doRefresh
     * onRefreshSuccess is called once by each of the two loaders, in whichever order they finish.
     */
    @Override
    public void getNewFundShelf() {
        Observable<FinancialProduct> observable = ApiFactory.create(HomeConfigApi.class).getNewFundShelf()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new DispatchHandler(23));

        observable.doOnDispose(new PresenterCallback(this, 2))
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<FinancialProduct>() {
                    @Override
                    public void onSuccess(FinancialProduct data) {
                        mView.hidePlaceholderBg();
                        mView.showFinancialProductLoadErrorView(false);
                        boolean errorOrEmpty = data == null || data.getClassifies() == null
                                || data.getClassifies().isEmpty();
                        mView.showNewFundShelfView(!errorOrEmpty);
                        // As with the product list, the shelf gets the data even when empty;
                        // visibility alone carries the empty case.
                        mView.showNewFundShelf(data);
                        mView.notifyHomeScbMinor();
                        mView.onRefreshSuccess(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hidePlaceholderBg();
                        mView.showFinancialProductLoadErrorView(true);
                        mView.onRefreshSuccess(false);
                    }
                });
    }

    private static void newFundShelfLoadStep() {

    }

    // Static entry point for DispatchHandler.
    public static void runNewFundShelfLoadStep() {
        newFundShelfLoadStep();
    }

    /**
     * Same view hook as notifyFinancialProductRefresh, reached through
     * runNotifyNewFundShelfRefresh.
     */
    private void notifyNewFundShelfRefresh() {
        mView.notifyHomeScbMinor();
    }

    // Static entry point for PresenterCallback.
    public static void runNotifyNewFundShelfRefresh(HomePresenter<?> presenter) {
        presenter.notifyNewFundShelfRefresh();
    }

    /**
     * Needs login. Reads the products of the first classify only. The banner shows when that list
     * is non-empty, and showFundTaskBanner receives the list even when it is null. Unlike most
     * loaders, this handler does not hide the placeholder.
     */
    @Override
    public void getFundTaskBanner() {
        if (!isLogged()) {
            mView.showFundTaskBannerView(false);
            return;
        }

        ApiFactory.create(HomeConfigApi.class).getFundTaskBanner().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<FinancialProduct>() {
                    @Override
                    public void onSuccess(FinancialProduct data) {
                        // A null response or a response without classifies hides the banner
                        // without calling showFundTaskBanner.
                        if (data == null) {
                            mView.showFundTaskBannerView(false);
                            return;
                        }

                        List<FinancialProduct.Classifies> classifiesList = data.getClassifies();
                        if (classifiesList == null || classifiesList.isEmpty()) {
                            mView.showFundTaskBannerView(false);
                            return;
                        }

                        FinancialProduct.Classifies classify = classifiesList.get(0);
                        List<Product> products = classify.getProducts();
                        mView.showFundTaskBannerView(products != null && !products.isEmpty());
                        mView.showFundTaskBanner(products);
                    }
                });
    }

    /**
     * Not started by doRefresh. A null response hides the section. A missing fresh-benefit list
     * becomes an empty list, so the view hides the section and receives an empty list instead of
     * null.
     */
    @Override
    public void getNewcomerResource() {
        ApiFactory.create(HomeApi.class).getNewcomerResource().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<NewcomerResource>() {
                    @Override
                    public void onSuccess(NewcomerResource data) {
                        mView.hidePlaceholderBg();
                        if (data == null) {
                            mView.showNewcomerResourceView(false);
                            return;
                        }

                        // Kept as a raw List, so the element type is not checked here and is left
                        // to the view.
                        List freshBenefitList = data.getFreshBenefit();
                        freshBenefitList = freshBenefitList != null ? freshBenefitList : Collections.emptyList();
                        mView.showNewcomerResourceView(!freshBenefitList.isEmpty());
                        mView.showNewcomerResource(freshBenefitList);
                    }
                });
    }

    /**
     * When logged out it returns without touching the view, so previously shown asset info stays
     * visible. A null response is ignored the same way.
     */
    @Override
    public void getHomeAssetInfo() {
        if (!isLogged()) {
            return;
        }

        ApiFactory.create(HomeApi.class).getHomeAssetInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<HomeAssetInfo>() {
                    @Override
                    public void onSuccess(HomeAssetInfo data) {
                        mView.hidePlaceholderBg();
                        if (data == null) {
                            return;
                        }
                        mView.showHomeAssetInfo(data);
                    }
                });
    }

    /**
     * Decision order: when logged out it tracks an empty UserLevel and leaves the cache alone.
     * Otherwise checkSwitchLogin always runs first, because && evaluates it before the cache
     * checks, and it updates mToken. The cache is reused only when no switch was detected, a level
     * is cached, and it was cached under the current mToken. Example: level cached under key A,
     * account now B, so checkSwitchLogin returns true, mToken becomes B, a request is sent, and
     * its result is cached under B.
     */
    @Override
    public void getUserLevel() {
        if (!isLogged()) {
            SkyLineTrack.trackUserLevel(new UserLevel());
            return;
        }
        // Reusing the cache still sends a tracking event, so callers see the same SkyLineTrack
        // call whether or not a request was made.
        if (!checkSwitchLogin() && mUseLevel != null && TextUtils.equals(mUseLevelToken, mToken)) {
            SkyLineTrack.trackUserLevel(mUseLevel);
            return;
        }
        // Captured after checkSwitchLogin updated mToken, so the level is tagged with the key the
        // request was made for, even if mToken changes before the response arrives.
        final String levelToken = mToken;
        ApiFactory.create(HomeApi.class).getUserLevel().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<UserLevel>() {
                    @Override
                    public void onSuccess(UserLevel data) {
                        // A null level keeps the old cache and sends no tracking event.
                        if (data == null) {
                            return;
                        }
                        mUseLevel = data;
                        mUseLevelToken = levelToken;
                        SkyLineTrack.trackUserLevel(data);
                    }
                });
    }

    /**
     * Needs login. A non-empty string shows the section, and the string is passed to the view even
     * when it is empty. Errors are ignored and leave the section unchanged.
     */
    @Override
    public void getTransferInfo() {
        if (!isLogged()) {
            mView.showTransferInfoView(false);
            return;
        }
        HomeApi homeApi = ApiFactory.create(HomeApi.class);
        homeApi.getTransferInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onSuccess(String transferResult) {
                        boolean show = !TextUtils.isEmpty(transferResult);
                        mView.showTransferInfoView(show);
                        mView.showTransferInfo(transferResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Reads the login singleton on every call, so a login or logout between calls is seen without
     * any state held here.
     */
    public boolean isLogged() {
        return LoginState.INSTANCE.isLoggedIn();
    }

    /**
     * Has a side effect: mToken always becomes the current app key, so a second call with the same
     * account returns false. It returns true only when the key changed and the new key is
     * non-empty; a null mToken counts as an empty string. Example: mToken null and key X returns
     * true; mToken X and key empty returns false and leaves mToken empty.
     */
    public boolean checkSwitchLogin() {
        String appKey = ((ParseUtils) AppContext.getInstance().getAccountProvider()).getAppKey();
        String lastToken = mToken != null ? mToken : "";
        mToken = appKey;
        return !lastToken.equals(appKey) && !TextUtils.isEmpty(appKey);
    }

    /**
     * Delegates to the flag persisted by SpUtil; nothing is cached here.
     */
    public boolean hadLoginOperation() {
        return SpUtil.hadLoginOperation();
    }

    @Override
    public void getRecommendProductList() {

    }

    /**
     * Picks one notice to show: the first entry that is either not locally closable, or locally
     * closable with no closed flag in the local cache. Example: with [A local and closed, B local
     * and open, C], B is shown. If every entry is local and closed, notice stays null and the
     * section is hidden.
     */
    @Override
    public void getHomeNotice() {
        HomeApi homeApi = ApiFactory.create(HomeApi.class);
        homeApi.getHomeNotice().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<Notice>>() {
                    @Override
                    public void onSuccess(List<Notice> noticeList) {
                        mView.hidePlaceholderBg();
                        Notice notice = null;
                        if (noticeList != null && !noticeList.isEmpty()) {
                            for (Notice item : noticeList) {
                                if (item.markCloseByLocal()) {
                                    // A missing cache entry defaults to false, so a notice that
                                    // was never closed locally counts as open.
                                    boolean closed = EmptyRunnable.getCacheBoolean(makeNoticeKey(item.getAnnonceId()), false);
                                    if (!closed) {
                                        notice = item;
                                        break;
                                    }
                                    // Skips to the next entry only for a locally closed notice;
                                    // any other entry ends the search.
                                    continue;
                                }

                                notice = item;
                                break;
                            }
                        }

                        // showHomeNotice is also called with null when nothing qualifies, so the
                        // view can clear an earlier notice.
                        mView.showHomeNoticeView(notice != null);
                        mView.showHomeNotice(notice);
                    }
                });
    }

    /**
     * A locally closable notice is only flagged in the cache, under the key getHomeNotice reads,
     * and no request is sent. Other notices are reported to the server with their id, group id and
     * space code.
     */
    @Override
    public void markClosedNotice(Notice notice) {
        int id = notice.getAnnonceId();
        if (notice.markCloseByLocal()) {
            EmptyRunnable.putCacheBoolean(makeNoticeKey(id), true);
            return;
        }
        HomeApi homeApi = ApiFactory.create(HomeApi.class);
        // The server response is not used; the anonymous ApiObserver adds no handlers of its own.
        homeApi.markClosedNotice(id, notice.getGroupId(), notice.getSpaceCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose()).subscribe(new ApiObserver<Object>() {
        });
    }

    /**
     * Shared by getHomeNotice and markClosedNotice, so both read and write the same cache entry
     * for a given id.
     */
    private String makeNoticeKey(int id) {
        return StringConcatUtils.concatIntToString(id, "noticeId");
    }

    /**
     * Sends a JSON request through RequestQueueHelper to the given URL, with headers for the app
     * version, platform, device id, Mc value and the current app key as access token. Success goes
     * to a PresenterCallback built with this presenter; errors show a failure tip.
     */
    @Override
    public void handleNewcomerBenefit(String url) {
        HashMap<String, String> headers = new HashMap<>();
        AppContext appContext = AppContext.getInstance();
        headers.put("Connection", "Keep-Alive");
        headers.put("X-Appver", appContext.getAppVersion());
        headers.put("X-Platform", String.valueOf(appContext.getPlatform()));
        headers.put("X-Deviceid", appContext.getDeviceId());
        headers.put("X-Mc", appContext.getMc());
        // Read when the request is built, so the token belongs to the account active at that
        // moment, not the one captured in mToken.
        headers.put("X-Access-Token", ((ParseUtils) appContext.getAccountProvider()).getAppKey());

        RequestQueueHelper.addRequest(new JsonObjectRequestBuilder<Object>()
                .setHttpPath(url).setResultClass(Object.class).setHeaders(headers)
                .setResponseListener(new PresenterCallback(this, 0))
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // The response can arrive after the view is destroyed; this check keeps
                        // the tip from being shown on a destroyed view.
                        if (mView.isDestroy()) {
                            return;
                        }
                        mView.tip("领取失败!");
                    }
                }).build());
    }

    /**
     * Shows a success tip unless the view has been destroyed in the meantime. The response body is
     * not read.
     */
    private void onNewcomerBenefitHandled(Object response) {
        if (mView.isDestroy()) {
            return;
        }
        mView.tip("领取成功!");
    }

    // Static entry point for PresenterCallback.
    public static void runNewcomerBenefitHandled(HomePresenter<?> presenter, Object response) {
        presenter.onNewcomerBenefitHandled(response);
    }

    /**
     * A blank fund code returns without a request. The outcome is reported as a CollectState whose
     * optional status is 1 when the add succeeded and 0 when it failed, followed by a tip naming
     * the outcome.
     */
    @Override
    public void addCollect(Product product) {
        String fundCode = product.getFundCode();
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }

        // Reuses the multi-code request type with a one-element list.
        CollectOperateReq req = new CollectOperateReq(Collections.singletonList(fundCode));
        ApiFactory.createAkitaNew(HomeAkitaApi.class).addCollect(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean succeeded) {
                        CollectState collectState = new CollectState();
                        collectState.setProductCode(fundCode);
                        collectState.setOptionalStatus(succeeded ? 1 : 0);
                        mView.updateCollectState(Collections.singletonList(collectState));
                        mView.tip("添加自选" + (succeeded ? "成功" : "失败"));
                    }
                });
    }

    /**
     * Inverse of addCollect: the status is 0 when the removal succeeded and 1 when it failed,
     * since a failed removal leaves the product collected.
     */
    @Override
    public void delCollect(Product product) {
        String fundCode = product.getFundCode();
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }

        CollectOperateReq req = new CollectOperateReq(Collections.singletonList(fundCode));
        ApiFactory.createAkitaNew(HomeAkitaApi.class).delCollect(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean succeeded) {
                        CollectState collectState = new CollectState();
                        collectState.setProductCode(fundCode);
                        collectState.setOptionalStatus(succeeded ? 0 : 1);
                        mView.updateCollectState(Collections.singletonList(collectState));
                        mView.tip("删除自选" + (succeeded ? "成功" : "失败"));
                    }
                });
    }

    /**
     * Sends the same add request as addCollect, but reports the state to
     * updateFundTaskCollectState so only the fund-task section is updated.
     */
    @Override
    public void addCollectForFundTask(Product product) {
        String fundCode = product.getFundCode();
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }

        CollectOperateReq req = new CollectOperateReq(Collections.singletonList(fundCode));
        ApiFactory.createAkitaNew(HomeAkitaApi.class).addCollect(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean succeeded) {
                        CollectState collectState = new CollectState();
                        collectState.setProductCode(fundCode);
                        collectState.setOptionalStatus(succeeded ? 1 : 0);
                        mView.updateFundTaskCollectState(Collections.singletonList(collectState));
                        mView.tip("添加自选" + (succeeded ? "成功" : "失败"));
                    }
                });
    }

    /**
     * Removal counterpart for the fund-task section, with the same 0-on-success and 1-on-failure
     * status mapping as delCollect.
     */
    @Override
    public void delCollectForFundTask(Product product) {
        String fundCode = product.getFundCode();
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }

        CollectOperateReq req = new CollectOperateReq(Collections.singletonList(fundCode));
        ApiFactory.createAkitaNew(HomeAkitaApi.class).delCollect(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean succeeded) {
                        CollectState collectState = new CollectState();
                        collectState.setProductCode(fundCode);
                        collectState.setOptionalStatus(succeeded ? 0 : 1);
                        mView.updateFundTaskCollectState(Collections.singletonList(collectState));
                        mView.tip("删除自选" + (succeeded ? "成功" : "失败"));
                    }
                });
    }

    /**
     * Gathers non-blank fund codes and sends one query for all of them; if none remain, no request
     * is sent. The initial capacity of 3 only sizes the list, and it grows past that. A null or
     * empty answer leaves the view untouched.
     */
    @Override
    public void queryCollectState(List<Product> productList) {
        ArrayList<String> fundCodeList = new ArrayList<>(3);
        for (Product product : productList) {
            String fundCode = product.getFundCode();
            if (!TextUtils.isEmpty(fundCode)) {
                fundCodeList.add(fundCode);
            }
        }
        if (fundCodeList.isEmpty()) {
            return;
        }
        CollectOperateReq req = new CollectOperateReq(fundCodeList);
        ApiFactory.createAkitaNew(HomeAkitaApi.class).queryCollectState(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<CollectState>>() {
                    @Override
                    public void onSuccess(List<CollectState> collectStates) {
                        if (collectStates == null || collectStates.isEmpty()) {
                            return;
                        }
                        mView.updateCollectState(collectStates);
                    }
                });
    }

    /**
     * Same as queryCollectState, but the list is sized to the input and results go to
     * updateFundTaskCollectState.
     */
    @Override
    public void queryFundTaskCollectState(List<Product> productList) {
        ArrayList<String> fundCodeList = new ArrayList<>(productList.size());
        for (Product product : productList) {
            String fundCode = product.getFundCode();
            if (!TextUtils.isEmpty(fundCode)) {
                fundCodeList.add(fundCode);
            }
        }
        if (fundCodeList.isEmpty()) {
            return;
        }
        CollectOperateReq req = new CollectOperateReq(fundCodeList);
        ApiFactory.createAkitaNew(HomeAkitaApi.class).queryCollectState(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<CollectState>>() {
                    @Override
                    public void onSuccess(List<CollectState> collectStates) {
                        if (collectStates == null || collectStates.isEmpty()) {
                            return;
                        }
                        mView.updateFundTaskCollectState(collectStates);
                    }
                });
    }

    /**
     * Not started by doRefresh. A missing or empty bank list hides the section, and the list is
     * passed to showBankInfoList as it is.
     */
    @Override
    public void getBankInfoList() {
        HomeConfigApi homeConfigApi = ApiFactory.create(HomeConfigApi.class);
        homeConfigApi.getBankInfoList().map(BankInfoList::getBankList)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<BankInfoList.Bank>>() {
                    @Override
                    public void onSuccess(List<BankInfoList.Bank> bankList) {
                        mView.hidePlaceholderBg();
                        boolean errorOrEmpty = bankList == null || bankList.isEmpty();
                        mView.showBankInfoListView(!errorOrEmpty);
                        mView.showBankInfoList(bankList);
                    }
                });
    }

    /**
     * The two positions are not used here; they are handed back unchanged to
     * updateNewFundShelfProductCollectState together with a status of 1 on success and 0 on
     * failure.
     */
    @Override
    public void addNewFundShelfProductCollect(int position1, int position2, Product product) {
        String fundCode = product.getFundCode();
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }

        CollectOperateReq req = new CollectOperateReq(Collections.singletonList(fundCode));
        ApiFactory.createAkitaNew(HomeAkitaApi.class).addCollect(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean succeeded) {
                        CollectState collectState = new CollectState();
                        collectState.setProductCode(fundCode);
                        collectState.setOptionalStatus(succeeded ? 1 : 0);
                        mView.updateNewFundShelfProductCollectState(position1, position2, Collections.singletonList(collectState));
                        mView.tip("添加自选" + (succeeded ? "成功" : "失败"));
                    }
                });
    }

    /**
     * Removal counterpart carrying the same positions, with status 0 on success and 1 on failure.
     */
    @Override
    public void delNewFundShelfProductCollect(int position1, int position2, Product product) {
        String fundCode = product.getFundCode();
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }

        CollectOperateReq req = new CollectOperateReq(Collections.singletonList(fundCode));
        ApiFactory.createAkitaNew(HomeAkitaApi.class).delCollect(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean succeeded) {
                        CollectState collectState = new CollectState();
                        collectState.setProductCode(fundCode);
                        collectState.setOptionalStatus(succeeded ? 0 : 1);
                        mView.updateNewFundShelfProductCollectState(position1, position2, Collections.singletonList(collectState));
                        mView.tip("删除自选" + (succeeded ? "成功" : "失败"));
                    }
                });
    }

    /**
     * Unlike the add and remove calls, this query passes -1 for both positions together with the
     * whole result list.
     */
    @Override
    public void queryNewFundShelfProductCollectState(List<Product> productList) {
        ArrayList<String> fundCodeList = new ArrayList<>(productList.size());
        for (Product product : productList) {
            String fundCode = product.getFundCode();
            if (!TextUtils.isEmpty(fundCode)) {
                fundCodeList.add(fundCode);
            }
        }
        if (fundCodeList.isEmpty()) {
            return;
        }
        CollectOperateReq req = new CollectOperateReq(fundCodeList);
        ApiFactory.createAkitaNew(HomeAkitaApi.class).queryCollectState(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<CollectState>>() {
                    @Override
                    public void onSuccess(List<CollectState> collectStates) {
                        if (collectStates == null || collectStates.isEmpty()) {
                            return;
                        }
                        mView.updateNewFundShelfProductCollectState(-1, -1, collectStates);
                    }
                });
    }

    /**
     * Old-shelf version of the add flow; the positions are handed back unchanged to
     * updateOldShelfProductCollectState.
     */
    @Override
    public void addOldShelfProductCollect(int position1, int position2, Product product) {
        String fundCode = product.getFundCode();
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }

        CollectOperateReq req = new CollectOperateReq(Collections.singletonList(fundCode));
        ApiFactory.createAkitaNew(HomeAkitaApi.class).addCollect(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean succeeded) {
                        CollectState collectState = new CollectState();
                        collectState.setProductCode(fundCode);
                        collectState.setOptionalStatus(succeeded ? 1 : 0);
                        mView.updateOldShelfProductCollectState(position1, position2, Collections.singletonList(collectState));
                        mView.tip("添加自选" + (succeeded ? "成功" : "失败"));
                    }
                });
    }

    /**
     * Old-shelf removal, with status 0 on success and 1 on failure, and the same positions passed
     * back.
     */
    @Override
    public void delOldShelfProductCollect(int position1, int position2, Product product) {
        String fundCode = product.getFundCode();
        if (TextUtils.isEmpty(fundCode)) {
            return;
        }

        CollectOperateReq req = new CollectOperateReq(Collections.singletonList(fundCode));
        ApiFactory.createAkitaNew(HomeAkitaApi.class).delCollect(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean succeeded) {
                        CollectState collectState = new CollectState();
                        collectState.setProductCode(fundCode);
                        collectState.setOptionalStatus(succeeded ? 0 : 1);
                        mView.updateOldShelfProductCollectState(position1, position2, Collections.singletonList(collectState));
                        mView.tip("删除自选" + (succeeded ? "成功" : "失败"));
                    }
                });
    }

    /**
     * Old-shelf query: like the new-fund shelf query, it passes -1 for both positions with the
     * full result list and skips the update when the answer is null or empty.
     */
    @Override
    public void queryOldShelfProductCollectState(List<Product> productList) {
        ArrayList<String> fundCodeList = new ArrayList<>(productList.size());
        for (Product product : productList) {
            String fundCode = product.getFundCode();
            if (!TextUtils.isEmpty(fundCode)) {
                fundCodeList.add(fundCode);
            }
        }
        if (fundCodeList.isEmpty()) {
            return;
        }
        CollectOperateReq req = new CollectOperateReq(fundCodeList);
        ApiFactory.createAkitaNew(HomeAkitaApi.class).queryCollectState(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<CollectState>>() {
                    @Override
                    public void onSuccess(List<CollectState> collectStates) {
                        if (collectStates == null || collectStates.isEmpty()) {
                            return;
                        }
                        mView.updateOldShelfProductCollectState(-1, -1, collectStates);
                    }
                });
    }
}
