/*
 * Shows market banners behind the same first-load guard HomeFuncPresenter uses. The first load
 * marks loaded and loading and runs GetMarketNewerBanner with a new observer and false; later
 * loads become refresh calls. refresh returns early while loading is true, and otherwise runs the
 * interactor with an observer's delegate and true. Results, paired with their user, go straight to
 * showMarketBanners.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetMarketNewerBanner;
import com.finance.home.domain.model.MarketBanner;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class HomeMarketBannerPresenter implements HomePresenter {

    private final GetMarketNewerBanner interactor;

    private HomeView view;

    /**
     * loading is set only when load finds loaded false and is cleared by onCompleted or onError,
     * not by onNext, so a refresh issued after data arrives but before completion is skipped.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private AtomicBoolean loaded = new AtomicBoolean(false);

    @Inject
    public HomeMarketBannerPresenter(GetMarketNewerBanner interactor) {
        this.interactor = interactor;
    }

    public void setView(HomeView v) {
        view = v;
    }

    public void load() {
        if (loaded.get()) {
            refresh();
            return;
        }
        loaded.set(true);
        loading.set(true);
        interactor.execute(new HomeMarketBannerObserver(), false);
    }

    @Override
    public void refresh() {
        if (loading.get()) {
            return;
        }
        interactor.execute(new HomeMarketBannerObserver().getDelegate(), true);
    }

    private final class HomeMarketBannerObserver extends RefreshSubscriber<ModelWithUser<List<MarketBanner>>> {
        @Override
        public void onCompleted() {
            loading.set(false);
        }

        @Override
        public void onError(Throwable e) {
            loading.set(false);
        }

        @Override
        public void onNext(ModelWithUser<List<MarketBanner>> result) {
            display(result);
        }

        public void display(ModelWithUser<List<MarketBanner>> result) {
            view.showMarketBanners(result);
        }
    }
}
