/*
 * Feeds newcomer-welfare market data to the home view. loadWelfare and refresh both run the
 * injected GetNewerWelfare use case with a null argument, and each result goes to
 * view.showMarketInfo. setView must be called before the first result arrives, because the
 * observer reads the view field in onNext.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetNewerWelfare;
import com.finance.home.domain.model.MarketInfo;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;

import javax.inject.Inject;

public class HomeNewerWelfarePresenter implements HomePresenter {

    private HomeView view;

    private final GetNewerWelfare newerWelfare;

    @Inject
    public HomeNewerWelfarePresenter(GetNewerWelfare newerWelfare) {
        this.newerWelfare = newerWelfare;
    }

    public void setView(HomeView view) {
        this.view = view;
    }

    public void loadWelfare() {
        this.newerWelfare.execute(new HomeWelfareObserver(), null);
    }

    @Override
    public void refresh() {
        // Unlike loadWelfare, this passes the observer's getDelegate() result instead of the
        // observer itself. Errors and completion are ignored on both paths.
        this.newerWelfare.execute(new HomeWelfareObserver().getDelegate(), null);
    }

    private final class HomeWelfareObserver extends RefreshSubscriber<MarketInfo> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(MarketInfo marketInfo) {
            showWelfare(marketInfo);
        }

        public void showWelfare(MarketInfo marketInfo) {
            view.showMarketInfo(marketInfo);
        }
    }
}
