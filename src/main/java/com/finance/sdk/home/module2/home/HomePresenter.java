/*
 * Drives the home screen: each fetch method starts one request, or hands a callback to the view,
 * and pushes the result into the view, while doRefresh starts all of them at once. Remote calls
 * run on the io scheduler and deliver on the Android main thread, bound to the view's lifecycle
 * through bindAutoDispose. Login state is read fresh from SDKManager on every check, so a
 * logged-out refresh skips messages, avatar and asset info. The refresh indicator is ended only by
 * the financial-product request, or at once when offline. Most success paths call
 * hidePlaceholderBg first, so whichever section lands first clears the placeholder.
 */
package com.finance.sdk.home.module2.home;

import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FuncEntrance;
import com.finance.sdk.home.model.HomeAssetInfo;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.RecommendProductList;
import com.finance.sdk.home.net.ApiFactory;
import com.finance.sdk.home.net.HomeAetherApi;
import com.finance.sdk.home.net.HomeApi;
import com.finance.sdk.home.net.HomeConfigApi;
import com.finance.sdk.home.net.HomeHiveApi;
import com.google.gson.JsonParser;
import com.lanrovan.android.financelib.http.VolleyHelper;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;
import com.lanrovan.android.financelib.http.vo.Config1;
import com.lanrovan.android.financelib.tools.blankj.NetworkUtils;
import com.lanrovan.android.financelib.tools.neutron.SimpleNeutronCallBack;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页
 */
class HomePresenter extends IHome.Presenter {
    /**
     * Assigned only in the constructor through getToken, so it is never null and does not follow a
     * login that happens later.
     */
    private String mToken;

    HomePresenter(IHome.View mView) {
        super(mView);
        mToken = getToken();
    }


    @Override
    public void onInit() {
        // Passes null so the view starts with no avatar URL; a logged-in refresh replaces it
        // through getUserAvatar.
        mView.showUserAvatar(null);
    }

    private String getToken() {
        // A null token from the user provider becomes an empty string, so callers never get null.
        String token = SDKManager.getInstance().getUserProvider().getToken();
        return token == null ? "" : token;
    }

    private boolean isLogged() {
        return SDKManager.getInstance().getUserProvider().isLoggedIn();
    }

    @Override
    void checkAndAutoRefresh() {
        // Sets visibility for the current login state before refreshing: logged-in users see the
        // message entry and asset card, logged-out users see the holder banner instead.
        mView.showMsgView(isLogged());
        mView.showHolderBannerView(!isLogged());
        mView.showHomeAssetInfoView(isLogged());

        if (!isLogged()) {
            // Clears any avatar left over from an earlier login, because getUserAvatar returns
            // early when logged out and would never reset it.
            mView.showUserAvatar(null);
        }

        doRefresh();
    }

    @Override
    void doRefresh() {
        // The offline check runs before any request; the error view is shown when offline and
        // hidden otherwise.
        boolean isNetworkUnConnected = !NetworkUtils.isConnected();
        mView.showFinancialProductLoadErrorView(isNetworkUnConnected);
        if (isNetworkUnConnected) {
            mView.tip("网络不给力，请下拉重试");
            // Ends the pull-to-refresh here because no request will run to end it.
            mView.onRefreshFinished();
            return;
        }

        // All requests start together and finish in any order; getFinancialProduct is the only one
        // whose termination calls onRefreshFinished, so without it the refresh indicator would
        // keep running.
        getMsg();
        getHomeNotice();
        getUserAvatar();
        getHomeAssetInfo();
        getHolderImg();
        getBanners();
        getFuncEntrance();
        getMarqueeInfoList();
        getRecommendProductList();
        getNewcomerResource();
        getBankInfoList();
        getFinancialProduct();
    }

    @Override
    void getHomeNotice() {
        ApiFactory.create(HomeApi.class)
                .getHomeNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<Notice>>() {
                    @Override
                    public void onSuccess(List<Notice> t) {
                        mView.hidePlaceholderBg();
                        // Only the first notice is shown; an empty list passes null to the view.
                        mView.showHomeNotice(t.isEmpty() ? null : t.get(0));
                    }
                });
    }

    @Override
    void getUserAvatar() {
        // Skipped when logged out, since checkAndAutoRefresh has already cleared the avatar in
        // that case.
        if (!isLogged()) {
            return;
        }
        // Asks for the avatar through the Neutron router; the reply is read as a JSON string with
        // an avatar field.
        IBundle mumBundle = BundleFactory.getInstance().create("nt://sdk-user/fetchUserAvatarURL");
        mumBundle.setCallBack(new SimpleNeutronCallBack() {
            @Override
            public void onDone(String avatar) {
                String imageUrl;
                try {
                    // A parse failure, a missing avatar field or a non-string value is swallowed,
                    // leaving the current avatar unchanged.
                    imageUrl = new JsonParser().parse(avatar)
                            .getAsJsonObject()
                            .get("avatar")
                            .getAsString();
                    mView.showUserAvatar(imageUrl);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onError(NeutronError err) {
                super.onError(err);
            }
        });
        NeutronManage.getInstance().route(mumBundle);
    }

    @Override
    void getHomeAssetInfo() {
        // Logged-out users get no request; checkAndAutoRefresh has already hidden the asset view.
        if (!isLogged()) {
            return;
        }
        ApiFactory.create(HomeApi.class)
                .getHomeAssetInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<HomeAssetInfo>() {
                    @Override
                    public void onSuccess(HomeAssetInfo t) {
                        mView.hidePlaceholderBg();
                        // A null body clears the placeholder but keeps whatever asset info was
                        // shown before.
                        if (t == null) {
                            return;
                        }
                        mView.showHomeAssetInfo(t);
                    }
                });
    }

    @Override
    void getRecommendProductList() {
        ApiFactory.create(HomeApi.class)
                .getRecommendProductList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<RecommendProductList>() {
                    @Override
                    public void onSuccess(RecommendProductList t) {
                        mView.hidePlaceholderBg();
                        // A null response or null product list leaves the previously shown list in
                        // place.
                        if (t == null || t.getProducts() == null) {
                            return;
                        }
                        mView.showRecommendProductList(t.getProducts());
                    }
                });
    }

    @Override
    void getHolderImg() {
        ApiFactory.createHive(HomeHiveApi.class)
                .getHolderBanner()
                .map(Config1::getT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<Banner>>() {
                    @Override
                    public void onSuccess(List<Banner> t) {
                        mView.hidePlaceholderBg();
                        // An empty or null payload falls back to the default holder banner rather
                        // than hiding the section.
                        if (t == null || t.isEmpty()) {
                            mView.showDefHolderBanner();
                            return;
                        }
                        mView.showHolderBanner(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Does not call super.onError, so on failure the only effect is the
                        // default holder banner.
                        mView.showDefHolderBanner();
                    }
                });
    }

    @Override
    void getBanners() {
        ApiFactory.createHive(HomeHiveApi.class)
                .getBannerV5()
                .map(config -> config.getT() != null ? config.getT() : Collections.<Banner>emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<Banner>>() {
                    @Override
                    public void onSuccess(List<Banner> t) {
                        mView.hidePlaceholderBg();
                        // An empty result hides the carousel and hands it an empty list, so stale
                        // banners are dropped.
                        boolean shouldHide = t == null || t.isEmpty();
                        mView.showBannersView(!shouldHide);
                        mView.showBanners(shouldHide ? Collections.emptyList() : t);
                    }
                });
    }

    @Override
    void getMsg() {
        // No unread-message check when logged out; the message view was already hidden by
        // checkAndAutoRefresh.
        if (!isLogged()) {
            return;
        }
        mView.initMsgNeutron(new SimpleNeutronCallBack() {
            @Override
            public void onDone(String jsonStr) {
                //{"hasNew":true}
                //{"hasNew":false}
                try {
                    // This callback is not tied to bindAutoDispose, so it checks that the view is
                    // still alive before touching it.
                    if (mView.isDestroy()) {
                        return;
                    }

                    JSONObject jsonObject = NativeQS.toJson(jsonStr);
                    // Replies without hasNew, or ones NativeQS cannot turn into JSON, leave the
                    // badge unchanged; exceptions are only printed.
                    if (jsonObject != null && jsonObject.has("hasNew")) {
                        boolean hasNew = jsonObject.getBoolean("hasNew");
                        mView.showMsgLab(hasNew);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    void getFuncEntrance() {
        ApiFactory.createHive(HomeHiveApi.class)
                .getFuncEntrance()
                .map(config -> config.getT().getFuncs())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<FuncEntrance.Func>>() {
                    @Override
                    public void onSuccess(List<FuncEntrance.Func> t) {
                        mView.hidePlaceholderBg();
                        // An empty or null list hides the menu grid and replaces its entries with
                        // an empty list.
                        boolean shouldHide = t == null || t.isEmpty();
                        mView.showFuncEntranceMenusView(!shouldHide);
                        mView.showFuncEntranceMenus(shouldHide ? Collections.emptyList() : t);
                    }
                });
    }

    @Override
    void getBankInfoList() {
        ApiFactory.createConfig(HomeConfigApi.class)
                .getBankInfoList()
                .map(BankInfoList::getBankList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<BankInfoList.Bank>>() {
                    @Override
                    public void onSuccess(List<BankInfoList.Bank> t) {
                        mView.hidePlaceholderBg();
                        boolean shouldHide = t == null || t.isEmpty();
                        mView.showBankInfoListView(!shouldHide);
                        mView.showBankInfoList(t);
                    }
                });
    }

    @Override
    void getNewcomerResource() {
        ApiFactory.create(HomeApi.class)
                .getNewcomerResource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<NewcomerResource>() {
                    @Override
                    public void onSuccess(NewcomerResource t) {
                        mView.hidePlaceholderBg();
                        // A null body hides the section outright.
                        if (t == null) {
                            mView.showNewcomerResourceView(false);
                            return;
                        }
                        List<NewcomerResource.FreshBenefit> freshBenefits = t.getFreshBenefit();
                        // A null benefit list is treated as empty, so the section shows only with
                        // at least one benefit, e.g. two benefits show it and zero hide it.
                        freshBenefits = freshBenefits == null ? Collections.emptyList() : freshBenefits;
                        mView.showNewcomerResourceView(!freshBenefits.isEmpty());
                        mView.showNewcomerResource(freshBenefits);
                    }
                });
    }

    @Override
    void getFinancialProduct() {
        // Started last in doRefresh, and the one request that ends the refresh round.
        ApiFactory.createConfig(HomeConfigApi.class)
                .getFinancialProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mView.onRefreshFinished())
                .doOnDispose(() -> {
                    // On disposal the view still gets the same notifyHomeScbMinor call that
                    // onSuccess makes at its end.
                    mView.notifyHomeScbMinor();
                })
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<FinancialProduct>() {
                    @Override
                    public void onSuccess(FinancialProduct t) {
                        mView.hidePlaceholderBg();
                        mView.showFinancialProductLoadErrorView(false);
                        // A null product hides the section but still clears the error view and
                        // forwards null to showFinancialProduct.
                        mView.showFinancialProductView(t != null);
                        mView.showFinancialProduct(t);
                        mView.notifyHomeScbMinor();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps the base error handling, then shows the load-error view so the
                        // user can retry.
                        super.onError(e);
                        mView.hidePlaceholderBg();
                        mView.showFinancialProductLoadErrorView(true);
                    }
                });
    }

    @Override
    void getMarqueeInfoList() {
        ApiFactory.createAether(HomeAetherApi.class)
                .getMarqueeInfoList()
                .map(MarqueeInfoList::getList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ApiObserver<List<MarqueeInfoList.MarqueeInfo>>() {
                    @Override
                    public void onSuccess(List<MarqueeInfoList.MarqueeInfo> t) {
                        mView.hidePlaceholderBg();
                        // An empty or null list hides the marquee and hands it an empty list
                        // instead of null.
                        boolean shouldHide = t == null || t.isEmpty();
                        mView.showMarqueeInfoListView(!shouldHide);
                        mView.showMarqueeInfoList(shouldHide ? Collections.emptyList() : t);
                    }
                });
    }

    /**
     * Claims a newcomer benefit with a one-off Volley request to the given path, outside
     * ApiFactory and the Rx pipeline, so its headers are built here by hand from SDKManager.
     */
    @Override
    void handleNewcomerBenefit(String urlPath) {
        Map<String, String> headers = new HashMap<>();
        SDKManager sdkManager = SDKManager.getInstance();
        headers.put("Connection", "Keep-Alive");
        headers.put("X-Appver", sdkManager.getAppVersion());
        headers.put("X-Platform", String.valueOf(sdkManager.getPlatform()));
        headers.put("X-Deviceid", sdkManager.getDeviceId());
        headers.put("X-Mc", sdkManager.getMc());
        // The token is read fresh from the user provider here, not taken from mToken.
        headers.put("X-Access-Token", sdkManager.getUserProvider().getToken());

        VolleyHelper.addRequest(new JsonObjectRequestBuilder()
                .setHttpPath(urlPath)
                .setResultClass(Object.class)
                .setHeaders(headers)
                .setResponseListener(response -> {
                    // Volley listeners are not bound to the view lifecycle, so both check
                    // isDestroy before showing a tip.
                    if (mView.isDestroy()) {
                        return;
                    }
                    mView.tip("领取成功!");
                })
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        if (mView.isDestroy()) {
                            return;
                        }
                        mView.tip("领取失败!");
                    }
                })
                .build());
    }
}
