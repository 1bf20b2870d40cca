/*
 * Loads the investment page's data when start is called. It sends five independent requests for
 * notice, functions, banners, products and user level, each built by ApiFactory and subscribed on
 * the IO scheduler. Every request delivers its result on the main thread and is bound to the
 * view's lifecycle through AutoDispose. Each handler updates only its own section of the view, so
 * responses can arrive in any order. The user level goes to SkyLineTrack rather than to the view.
 */
package com.mellebex.module.investment;

import androidx.annotation.NonNull;

import com.mellebex.model.Banner;
import com.mellebex.model.BannerList;
import com.mellebex.model.Function;
import com.mellebex.model.Notice;
import com.mellebex.model.ProductClassifyList;
import com.mellebex.model.UserLevel;
import com.mellebex.net.ApiFactory;
import com.mellebex.net.InvestAkitaHiveApi;
import com.mellebex.net.InvestApi;
import com.mellebex.net.InvestHiveApi;
import com.mellebex.skyline.SkyLineTrack;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;
import com.lanrovan.android.financelib.http.vo.Config1;
import com.lanrovan.lib.common.sdk.SDKManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class InvestmentPresenter extends IInvestment.Presenter {

    /**
     * The constructor is protected, so only this package or a subclass can create the presenter.
     */
    protected InvestmentPresenter(@NonNull IInvestment.View view) {
        super(view);
    }

    /**
     * start fires every request at once, and stop keeps the empty default from BasePresenter.
     */
    @Override
    public void start() {
        loadData();
    }

    /**
     * The five calls only subscribe and do not wait for each other, so their order sets when each
     * request starts, not when each result lands.
     */
    @Override
    void loadData() {
        /**
         * 有功能入口
         * a获取"公告"数据
         * b获取"功能入口"数据
         * c获取"banner"数据
         * d获取"明星产品/全部"数据
         * e获取"用户等级"数据
         */
        loadNotice();
        loadFunctions();
        loadBanners();
        loadProducts();
        loadUserLevel();
    }

    /**
     * 获取公告数据
     */
    protected void loadNotice() {
        // The notice response is used as-is, with no map step, and is passed to the view without a
        // null check.
        ApiFactory.createFourthApi(InvestApi.class)
                .getNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<Notice>() {
                    @Override
                    public void onSuccess(Notice o) {
                        handleNotice(o);
                    }

                    public void handleNotice(Notice notice) {
                        view.showNotice(notice);
                    }
                });
    }

    /**
     * 获取功能入口文数据
     */
    @Override
    void loadFunctions() {
        // Each Config1 response is mapped through getT to the function list before it reaches the
        // main thread.
        ApiFactory.createSecondApi(InvestHiveApi.class)
                .getFunctions()
                .map(Config1::getT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<List<Function>>() {
                    @Override
                    public void onSuccess(List<Function> o) {
                        handleFunctions(o);
                    }

                    public void handleFunctions(List<Function> functions) {
                        // A null or empty list hides the section and passes an empty list. For
                        // example, null gives setFunctionsVisible(false) and then
                        // showFunctions(emptyList()), so the view never receives null.
                        boolean isFuncEmpty = functions == null || functions.isEmpty();
                        view.setFunctionsVisible(!isFuncEmpty);
                        view.showFunctions(isFuncEmpty ? Collections.emptyList() : functions);
                    }
                });
    }

    /**
     * 获取Banner数据
     */
    @Override
    protected void loadBanners() {
        ApiFactory.createThirdApi(InvestAkitaHiveApi.class)
                .getBannerList()
                .map(Config1::getT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<BannerList>() {
                    @Override
                    public void onSuccess(BannerList o) {
                        handleBanners(o);
                    }

                    public void handleBanners(BannerList o) {
                        // A null wrapper leaves banners null, which the check below treats like an
                        // empty list.
                        List<Banner> banners = null;
                        if (o != null) {
                            banners = o.getBanners();
                        }
                        // The flag is true when there are no banners, so a true value hides the
                        // section and sends an empty list.
                        boolean isBannersNotEmpty = banners == null || banners.isEmpty();
                        view.setBannersVisible(!isBannersNotEmpty);
                        view.showBanners(isBannersNotEmpty ? Collections.emptyList() : banners);
                    }
                });
    }

    /**
     * 获取产品数据
     */
    @Override
    protected void loadProducts() {
        // Products and classifies come from the same response, which is fetched through createApi
        // rather than the numbered factories.
        ApiFactory.createApi(InvestApi.class)
                .getProductClassifyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> onTerminate())
                .doOnComplete(() -> onComplete())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<ProductClassifyList>() {
                    @Override
                    public void onSuccess(ProductClassifyList o) {
                        handleProducts(o);
                    }

                    public void handleProducts(ProductClassifyList productClassifyList) {
                        // Both sections are shown or hidden together on whether the response is
                        // null, and both show calls receive the same object, even when it is null.
                        view.setClassifiesVisible(productClassifyList != null);
                        view.showProducts(productClassifyList);

                        view.setProductsVisible(productClassifyList != null);
                        view.showClassifies(productClassifyList);
                        // Any success, even with a null body, marks products as loaded.
                        view.setProductsLoaded(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base ApiObserver error handling runs first, and then the view learns
                        // that products failed to load.
                        super.onError(e);
                        view.setProductsLoaded(false);
                    }
                });
    }

    /**
     * Reads the login state from the SDKManager singleton's user manager each time it is called.
     */
    private boolean isLoggedIn() {
        return SDKManager.getInstance().getUserManager().isLogin();
    }

    /**
     * 获取用户等级
     */
    @Override
    protected void loadUserLevel() {
        // When logged out, SkyLineTrack gets a fresh default UserLevel and no request is sent.
        if (!isLoggedIn()) {
            //提供默认用户等级给skyline跟踪
            SkyLineTrack.setUserLevel(new UserLevel());
            return;
        }

        ApiFactory.createApi(InvestApi.class)
                .getUserLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new ApiObserver<UserLevel>() {
                    @Override
                    public void onSuccess(UserLevel o) {
                        handleUserLevel(o);
                    }

                    public void handleUserLevel(UserLevel userLevel) {
                        // A null body, like a failed request, leaves SkyLineTrack with whatever
                        // level it held before.
                        if (userLevel == null) {
                            return;
                        }
                        SkyLineTrack.setUserLevel(userLevel);
                    }
                });
    }

    private static void onComplete() throws Exception {

    }

    private static void onTerminate() throws Exception {

    }
}
