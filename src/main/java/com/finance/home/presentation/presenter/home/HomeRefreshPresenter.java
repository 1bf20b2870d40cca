/*
 * Coordinates pull-to-refresh on the home screen. startRefresh refreshes every child presenter
 * registered through addPresenter, then subscribes to the RefreshManager singleton with an
 * observer whose completion or error calls view.refreshComplete. Without a network connection,
 * startRefresh shows a toast and ends the refresh indicator at once, starting no child refresh.
 * setView must be called first, because that offline path reads the view.
 */
package com.finance.home.presentation.presenter.home;

import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.RefreshPresenter;
import com.finance.home.presentation.presenter.refresh.Refresh;
import com.finance.home.presentation.presenter.refresh.RefreshManager;
import com.finance.home.presentation.view.HomeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class HomeRefreshPresenter implements HomePresenter, RefreshPresenter {

    private HomeView view;

    private Observer<Refresh> refreshObserver = new Observer<Refresh>() {


        @Override
        public void onCompleted() {
            view.refreshComplete();
        }

        @Override
        public void onError(Throwable e) {
            view.refreshComplete();
        }

        @Override
        public void onNext(Refresh refresh) {
            onRefreshEvent(refresh);
        }

        public void onRefreshEvent(Refresh refresh) {

        }
    };

    /**
     * Presenters are refreshed in insertion order. A presenter added twice is refreshed twice on
     * each round until clearPresenters empties the list.
     */
    private List<HomePresenter> presenters = new ArrayList<>();

    @Inject HomeRefreshPresenter() { }

    public void setView(HomeView view) {
        this.view = view;
    }

    public void addPresenter(HomePresenter presenter) {
        this.presenters.add(presenter);
    }

    public void startRefresh() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(view.getHostActivity(), "网络不给力，请下拉重试", Toast.LENGTH_SHORT).show();
            view.refreshComplete();
            return;
        }
        // Earlier RefreshManager state is cleared before the new round of child refreshes starts
        // and before the observer subscribes.
        cancelRefresh();
        refresh();
        RefreshManager.getInstance().subscribe2(refreshObserver);
    }

    public void cancelRefresh() {
        RefreshManager.getInstance().clear();
    }

    public void clearPresenters() {
        this.presenters.clear();
    }

    @Override
    public void refresh() {
        for (HomePresenter presenter : this.presenters) {
            presenter.refresh();
        }
    }
}
