/*
 * Shows the home announcement. load runs the GetAnnounce interactor with a new observer's delegate
 * and a null argument, and refresh simply repeats load, so both paths behave identically. Results
 * go to view.showAnnounce; errors and completion are ignored, leaving the last announcement on
 * screen.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetAnnounce;
import com.finance.home.domain.model.Announce;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;

import javax.inject.Inject;

public class HomeAnnouncePresenter implements HomePresenter {

    private final GetAnnounce interactor;

    private HomeView view;

    @Inject
    HomeAnnouncePresenter(GetAnnounce interactor) {
        this.interactor = interactor;
    }

    public void setView(HomeView v) {
        view = v;
    }

    public void load() {
        // Every other presenter here passes the observer itself on load; this one passes its
        // delegate even on the first call.
        interactor.execute(new AnnounceObserver().getDelegate(), null);
    }

    @Override
    public void refresh() {
        load();
    }

    private final class AnnounceObserver extends RefreshSubscriber<Announce> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Announce result) {
            display(result);
        }

        public void display(Announce data) {
            view.showAnnounce(data);
        }
    }
}
