/*
 * Shows a header image carousel above a pull-to-refresh list and feeds it banner data from
 * DataObservables. onSetupListView builds the carousel and adds it as a list header.
 * onInitDisplayData starts the first load, which chains three getBannerList requests, and each
 * pull-refresh reloads only the third. Every result goes through showBanners, which refills the
 * shared bannerInfos list in place and restarts turning. Fragment show and hide events start and
 * pause turning, and both loads register their subscriptions in the inherited dataSubscription.
 */
package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.widget.ListView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.BannerInfo;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.convenientbanner.BannerImageHolder;
import com.jalvotra.financessdk.widget.convenientbanner.ConvenientBanner;
import com.jalvotra.financessdk.widget.convenientbanner.holder.CBViewHolderCreator;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.BannerBean;
import com.sdk.finances.http.model.BannerListBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BannerFpListFragment extends FpListFragment {

    /**
     * Assigned only in onSetupListView, so the scroll helpers null-check it.
     */
    private ConvenientBanner bannerView;

    /**
     * This one list instance is handed to setPages and later to updatePages, so showBanners clears
     * and refills it instead of replacing it.
     */
    private ArrayList<BannerInfo> bannerInfos = new ArrayList<BannerInfo>();

    @Override
    protected void onSetupListView(ListView listView) {
        // Seeds one BannerInfo.newInstance() entry before setPages, and the first non-empty result
        // in showBanners clears it.
        bannerInfos.add(BannerInfo.newInstance());
        View view = View.inflate(getContext(), R.layout.fin_sdk_fund_banner_layout, null);
        bannerView = (ConvenientBanner)view.findViewById(R.id.vpBanner);
        bannerView.setPageIndicator(new int[]{R.drawable.fin_sdk_circle_pager_indicator, R.drawable.fin_sdk_circle_pager_indicator_selected});//设置指示器的布局
        bannerView.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createImageHolder();
            }

            public BannerImageHolder createImageHolder(){
                return new BannerImageHolder();
            }
        }, bannerInfos);
        // If fpListView is null, the carousel is still configured but never attached, and
        // showBanners still drives it.
        if(fpListView != null) {
            fpListView.addHeaderView(view);
        }
    }

    @Override
    protected void onPullRefreshBegin() {
        super.onPullRefreshBegin();
        // The reload observer, not this method, stops the refresh indicator.
        reloadBanners();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        startBannerScroll();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        pauseBannerScroll();
    }

    @Override
    protected void onInitDisplayData() {
        super.onInitDisplayData();
        loadBanners();
    }

    protected void loadBanners() {
        // concat subscribes to the three requests one after another. onNext can therefore fire up
        // to three times, and each non-empty list replaces the one shown before it.
        Observable<BannerListBean> observable = buildInitialBannerObservable();
        Subscription subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onNext(Object data) {
                handleBannerList((BannerListBean) data);
            }

            @Override
            public void onCompleted() {
                SDKLog.debug("FundFragment", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // showBanners(null) returns without changing anything, so the banners already
                // shown stay.
                showBanners(null);
                SDKLog.e("FundFragment", "onError: " + e);
            }

            public void handleBannerList(BannerListBean data) {
                SDKLog.debug("FundFragment", "onNext:  type: " + data.getDataType() + " " + data);
                showBanners(data.getBanners());
            }
        });
        dataSubscription.add(subscription);
    }

    protected void reloadBanners() {
        Observable<BannerListBean> observable = buildRefreshBannerObservable();
        // debounce passes a result on only after 1 second with no newer emission. Unlike
        // loadBanners, no subscribeOn is applied here.
        Subscription subscription = observable.debounce(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>(){
            @Override
            public void onNext(Object data) {
                handleBannerList((BannerListBean) data);
            }

            @Override
            public void onCompleted() {
                SDKLog.debug("FundFragment", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // On error only the refresh indicator is stopped, and the current banners stay.
                stopRefreshLoading();
                SDKLog.e("FundFragment", "onError: " + e);
            }

            public void handleBannerList(BannerListBean data) {
                SDKLog.debug("FundFragment", "onNext:  type: " + data.getDataType());
                stopRefreshLoading();
                showBanners(data.getBanners());
            }
        });
        dataSubscription.add(subscription);
    }

    protected Observable<BannerListBean> buildInitialBannerObservable(){
        return Observable.concat(DataObservables.getBannerList(1), DataObservables.getBannerList(2), DataObservables.getBannerList(3));
    }

    protected Observable<BannerListBean> buildRefreshBannerObservable() {
        return DataObservables.getBannerList(3);
    }

    public void showBanners(ArrayList<BannerBean> banners) {
        // Results are ignored while the view is gone, the fragment is detached or hidden, or the
        // list is null or empty. A failed or empty response therefore never blanks the carousel.
        if (isFragmentAddedAndShown() && banners != null && banners.size() != 0) {
            // Turning is stopped before bannerInfos is changed, because the carousel holds that
            // same list.
            bannerView.stopTurning();
            bannerInfos.clear();
            for (BannerBean data : banners) {
                BannerInfo bannerInfo = new BannerInfo();
                bannerInfo.link = data.getAdvertLinkUrl();
                bannerInfo.imageUrl = data.getAdvertImgUrl();
                bannerInfo.title = data.getAdvertName();
                bannerInfo.type = data.getAdvertId();
                bannerInfos.add(bannerInfo);
            }
            bannerView.updatePages(bannerInfos);
            // Restarting here means every applied update leaves the carousel turning.
            startBannerScroll();
        }
    }

    public void pauseBannerScroll(){
        if(bannerView != null) {
            bannerView.stopTurning();
        }
    }

    public void startBannerScroll(){
        if(bannerView != null) {
            bannerView.startTurning(4000L);
        }
    }
}
