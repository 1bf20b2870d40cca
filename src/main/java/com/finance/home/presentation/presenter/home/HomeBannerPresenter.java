/*
 * Feeds the home banner list to the HomeView. load runs GetHomeBanner with a new observer and
 * false, while refresh passes that observer's delegate and true. Each list received goes unchanged
 * to showBanners, and failures are dropped, so the current banners stay visible. setView must
 * precede either call, because the observer uses view without a null check.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetHomeBanner;
import com.finance.home.domain.model.Banner;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;

import java.util.List;

import javax.inject.Inject;

public class HomeBannerPresenter implements HomePresenter {

    private final GetHomeBanner interactor;

    private HomeView view;

    @Inject
    HomeBannerPresenter(GetHomeBanner interactor) {
        this.interactor = interactor;
    }

    public void setView(HomeView v) {
        view = v;
    }

    public void load() {
        interactor.execute(new GetHomeObserver(), false);
    }

    @Override
    public void refresh() {
        interactor.execute(new GetHomeObserver().getDelegate(), true);
    }

    private class GetHomeObserver extends RefreshSubscriber<List<Banner>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(List<Banner> banners) {
            display(banners);
        }

        /**
         * A null list is forwarded as is; the view decides how to handle it.
         */
        public void display(List<Banner> banners) {
            view.showBanners(banners);
        }
    }
}
