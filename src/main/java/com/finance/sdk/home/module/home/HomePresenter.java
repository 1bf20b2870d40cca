/*
 * Drives the finance home screen by loading each home section from its own remote API and pushing
 * the results into the view through one show call per section. doRefresh fans out nine section
 * requests and reports the end of the refresh once. Each request comes from a getX method that
 * wraps the API Observable with addDispose and a per-section ApiObserver. getMsg and
 * handleNewcomerBenefit run outside that merge. checkAndAutoRefresh compares the stored token with
 * the current one, so a change in login state reloads the page, and callbacks that may arrive late
 * check isDestroy before touching the view.
 */
package com.finance.sdk.home.module.home;

import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FinancialTypeTag;
import com.finance.sdk.home.model.FuncEntrance;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.ToolbarLogo;
import com.finance.sdk.home.net.ApiFactory;
import com.finance.sdk.home.net.HomeAetherApi;
import com.finance.sdk.home.net.HomeApi;
import com.finance.sdk.home.net.HomeConfigApi;
import com.finance.sdk.home.net.HomeHiveApi;
import com.lanrovan.android.financelib.http.VolleyHelper;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;
import com.lanrovan.android.financelib.http.vo.Config1;
import com.lanrovan.android.financelib.tools.blankj.NetworkUtils;
import com.lanrovan.android.financelib.tools.neutron.SimpleNeutronCallBack;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: 首页Presenter
 */
class HomePresenter extends IHome.Presenter {

    HomePresenter(IHome.View view) {
        super(view);
    }

    /**
     * Token seen at the last check, first read when the presenter is built; checkAndAutoRefresh
     * reads and replaces it, so only a change between two checks triggers a reload.
     */
    private String mToken = SDKManager.getInstance().getUserProvider().getToken();

    /**
     * Message badge first, then the full page load; doRefresh never calls getMsg, so a later
     * refresh does not recheck messages.
     */
    @Override
    public void onInit() {
        getMsg();
        doRefresh();
    }

    @Override
    void checkAndAutoRefresh() {
        String token = SDKManager.getInstance().getUserProvider().getToken();
        // A null stored token counts as empty so equals can run; for example, stored null and
        // current "abc" compare "" with "abc", which differ, so the page reloads.
        String older = mToken != null ? mToken : "";
        // Stored before the comparison so the next call compares against the token just read.
        mToken = token;
        //检查登录态
        if (!older.equals(token)) {
            // Login, logout and switching accounts all change the token string, so each one
            // reloads every section.
            doRefresh();
        }
    }

    @Override
    void doRefresh() {
        // Connectivity is checked once up front; when offline, no section request is made at all.
        boolean practicalNetNull = !NetworkUtils.isConnected();
        // The product error view follows connectivity here: shown when offline, cleared before
        // reloading when online, and getFinancialProduct sets it again from its own result.
        mView.showFinancialProductLoadErrorView(practicalNetNull);
        if (practicalNetNull) {
            mView.tip("网络不给力，请下拉重试");
            // No request runs offline, so the refresh end is reported here directly instead of
            // through doFinally.
            mView.onRefreshFinished();
        } else {
            // ignoreElements drops each section's values because each section's observer already
            // handles them; under RxJava merge rules, mergeArray completes once all nine complete
            // and ends early with the first error, disposing the rest.
            Completable completable = Completable.mergeArray(
                    getToolbarLogo().ignoreElements(),
                    getHomeNotice().ignoreElements(),
                    getBanners().ignoreElements(),
                    getFuncEntrance().ignoreElements(),
                    getMarqueeInfoList().ignoreElements(),
                    getFinancialTypeTags().ignoreElements(),
                    getNewcomerResource().ignoreElements(),
                    getFinancialProduct().ignoreElements(),
                    getBankInfoList().ignoreElements())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            // doFinally runs on completion, error or dispose, so the refresh end
                            // is reported once whichever way the merge ends.
                            mView.onRefreshFinished();
                        }
                    })
                    .doOnDispose(() -> mView.notifyHomeScbMinor());
            // doOnDispose fires only if the merged stream is disposed before it ends, and then
            // notifyHomeScbMinor is called; the empty observer here only carries the merged
            // stream, since section data goes through each section's own observer.
            addDispose(completable.toObservable(), new ApiObserver() {});
        }
    }

    @Override
    Observable getHomeNotice() {
        // Only the first notice is shown; an empty list passes null to the view.
        return addDispose(ApiFactory.create(HomeApi.class).getHomeNotice(), new ApiObserver<List<Notice>>() {
            @Override
            public void onSuccess(List<Notice> notices) {
                mView.showHomeNotice(notices.isEmpty() ? null : notices.get(0));
            }
        });
    }

    @Override
    Observable getBanners() {
        // The map strips the Config1 wrapper and returns its payload as a raw List, which the
        // typed list observer then receives.
        return addDispose(ApiFactory.createHive(HomeHiveApi.class).getBanner()
                .map(new Function<Config1<List<Banner>>, List>() {
                    @Override
                    public List apply(Config1<List<Banner>> config) {
                        return config.getT();
                    }
                }), new ApiObserver<List<Banner>>() {
            @Override
            public void onSuccess(List<Banner> banners) {
                // The banner area is shown on every success, even for an empty list, unlike the
                // sections that hide when empty.
                mView.showBannersView(true);
                mView.showBanners(banners);
            }
        });
    }

    @Override
    void getMsg() {
        // The message entry is shown only to logged-in users, and logged-out users get no callback
        // registration.
        boolean la = SDKManager.getInstance().getUserProvider().isLoggedIn();
        mView.showMsgView(la);
        if (!la) {
            return;
        }
        // The callback can arrive after the view is gone, hence the isDestroy check; the reply is
        // parsed by NativeQS.toJson, and a null result or a missing hasNew key leaves the badge as
        // it is.
        mView.initMsgNeutron(new SimpleNeutronCallBack() {
            @Override
            public void onDone(String s) {
                try {
                    if (mView.isDestroy()) {
                        return;
                    }
                    JSONObject json = NativeQS.toJson(s);
                    if (json == null || !json.has("hasNew")) {
                        return;
                    }
                    boolean hasNew = json.getBoolean("hasNew");
                    mView.showMsgLab(hasNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    Observable getFuncEntrance() {
        return addDispose(ApiFactory.createHive(HomeHiveApi.class).getFuncEntrance()
                .map(new Function<Config1<FuncEntrance>, List>() {
                    @Override
                    public List apply(Config1<FuncEntrance> config) {
                        // Unwraps Config1 and keeps only the func list from the entrance payload.
                        return config.getT().getFuncs();
                    }
                }), new ApiObserver<List<FuncEntrance.Func>>() {
            @Override
            public void onSuccess(List<FuncEntrance.Func> funcs) {
                // Null and empty are treated alike: the menu is hidden and an empty list replaces
                // null, so the view never receives null.
                boolean empty = funcs == null || funcs.isEmpty();
                mView.showFuncEntranceMenusView(!empty);
                mView.showFuncEntranceMenus(empty ? Collections.emptyList() : funcs);
            }
        });
    }

    @Override
    Observable getToolbarLogo() {
        return addDispose(ApiFactory.createHive(HomeHiveApi.class).getToolbarLogo()
                .map(new Function<Config1<ToolbarLogo>, ToolbarLogo>() {
                    @Override
                    public ToolbarLogo apply(Config1<ToolbarLogo> config) {
                        return config.getT();
                    }
                }), new ApiObserver<ToolbarLogo>() {
            @Override
            public void onSuccess(ToolbarLogo toolbarLogo) {
                mView.showToolbarLogo(toolbarLogo);
            }
        });
    }

    @Override
    Observable getBankInfoList() {
        return addDispose(ApiFactory.createConfig(HomeConfigApi.class).getBankInfoList()
                .map(new Function<BankInfoList, List>() {
                    @Override
                    public List apply(BankInfoList bankInfoList) {
                        return bankInfoList.getBankList();
                    }
                }),
                new ApiObserver<List<BankInfoList.Bank>>() {

                    @Override
                    public void onSuccess(List<BankInfoList.Bank> bankInfoList) {
                        // Unlike the menu and marquee sections, the list goes to the view
                        // unchanged, so it may be null when the visibility flag is false.
                        boolean empty = bankInfoList == null || bankInfoList.isEmpty();
                        mView.showBankInfoListView(!empty);
                        mView.showBankInfoList(bankInfoList);
                    }
                });
    }

    @Override
    Observable getNewcomerResource() {
        return addDispose(ApiFactory.create(HomeApi.class).getNewcomerResource(), new ApiObserver<NewcomerResource>() {

            @Override
            public void onSuccess(NewcomerResource newcomerResource) {
                // A null resource hides both the benefits part and the tips part.
                if (newcomerResource == null) {
                    mView.showNewcomerResourceView(false, false);
                    return;
                }
                List<NewcomerResource.FreshBenefit> freshBenefit = newcomerResource.getFreshBenefit();
                // Null lists become empty lists, so the two flags and the view call never see
                // null; for example, two benefits and null tips give
                // showNewcomerResourceView(true, false).
                if (freshBenefit == null) {
                    freshBenefit = Collections.emptyList();
                }
                List<NewcomerResource.InvestTips> investTips = newcomerResource.getInvestTips();
                if (investTips == null) {
                    investTips = Collections.emptyList();
                }
                mView.showNewcomerResourceView(!freshBenefit.isEmpty(), !investTips.isEmpty());
                mView.showNewcomerResource(freshBenefit, investTips);
            }
        });
    }

    @Override
    Observable getFinancialProduct() {
        return addDispose(ApiFactory.createConfig(HomeConfigApi.class).getFinancialProduct(), new ApiObserver<FinancialProduct>() {

            @Override
            public void onSuccess(FinancialProduct financialProducts) {
                // A success clears any error view left by doRefresh or an earlier failure; a null
                // product hides the product area but is still passed on.
                mView.showFinancialProductLoadErrorView(false);
                mView.showFinancialProductView(financialProducts != null);
                mView.showFinancialProduct(financialProducts);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then the product area shows its error view; no
                // other section overrides onError.
                super.onError(e);
                mView.showFinancialProductLoadErrorView(true);
            }

        });
    }

    @Override
    Observable getFinancialTypeTags() {
        return addDispose(ApiFactory.createConfig(HomeConfigApi.class).getFinancialTypeTags(),
                new ApiObserver<List<FinancialTypeTag>>() {

                    @Override
                    public void onSuccess(List<FinancialTypeTag> tags) {
                        // Tags are forwarded as received, null included, and the area's visibility
                        // follows whether any tag exists.
                        boolean empty = tags == null || tags.isEmpty();
                        mView.showFinancialTypePagesView(!empty);
                        mView.showFinancialTypePages(tags);
                    }

                });
    }

    @Override
    Observable getMarqueeInfoList() {
        // Unwraps the marquee payload into its item list before the observer sees it.
        return addDispose(ApiFactory.createAether(HomeAetherApi.class).getMarqueeInfoList()
                .map(new Function<MarqueeInfoList, List>() {
                    @Override
                    public List apply(MarqueeInfoList marqueeInfoList) {
                        return marqueeInfoList.getList();
                    }
                }),
                new ApiObserver<List<MarqueeInfoList.MarqueeInfo>>() {

                    @Override
                    public void onSuccess(List<MarqueeInfoList.MarqueeInfo> marqueeInfos) {
                        // Same null and empty handling as the menu: the area is hidden and an
                        // empty list is passed instead of null.
                        boolean empty = marqueeInfos == null || marqueeInfos.isEmpty();
                        mView.showMarqueeInfoListView(!empty);
                        mView.showMarqueeInfoList(empty ? Collections.emptyList() : marqueeInfos);
                    }

                });

    }

    @Override
    void handleNewcomerBenefit(String url) {
        // Headers are built on every call, so the access token is read at request time rather than
        // taken from mToken.
        Map<String, String> headers = new HashMap<>();
        SDKManager sdkManager = SDKManager.getInstance();
        headers.put("Connection", "Keep-Alive");
        headers.put("X-Appver", sdkManager.getAppVersion());
        headers.put("X-Platform", String.valueOf(sdkManager.getPlatform()));
        headers.put("X-Deviceid", sdkManager.getDeviceId());
        headers.put("X-Mc", sdkManager.getMc());
        headers.put("X-Access-Token", sdkManager.getUserProvider().getToken());
        // Sent through Volley without addDispose; the response is read as a plain Object, and only
        // success or failure decides which tip is shown.
        VolleyHelper.addRequest(new JsonObjectRequestBuilder<>()
                .setHttpPath(url)
                .setResultClass(Object.class)
                .setHeaders(headers)
                .setResponseListener(response -> {
                    // Both listeners skip the tip once the view is destroyed, since the reply can
                    // arrive after the screen closes.
                    if (mView.isDestroy()) {
                        return;
                    }
                    mView.tip("领取成功!");
                })
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        if (mView.isDestroy()) {
                            return;
                        }
                        mView.tip("领取失败!");
                    }
                })
                .build());
    }

}
