/*
 * Shows the NewerEntrance section. load runs GetNewerEntrance with a new observer and a null
 * argument, while refresh passes that observer's delegate and null. Each ModelWithUser result goes
 * as is to showNewerEntrance, and completion and errors are ignored, so a failed request leaves
 * the section unchanged. The view must be set first, since the observer calls it without a check.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetNewerEntrance;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.NewerEntrance;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;

import javax.inject.Inject;

public class HomeNewerEntrancePresenter implements HomePresenter {

    private final GetNewerEntrance interactor;

    private HomeView view;

    /**
     * Package-private, so callers outside this package go through
     * HomeNewerEntrancePresenter_Factory.
     */
    @Inject
    HomeNewerEntrancePresenter(GetNewerEntrance interactor) {
        this.interactor = interactor;
    }

    public void setView(HomeView v) {
        view = v;
    }

    public void load() {
        interactor.execute(new NewerEntranceObserver(), null);
    }

    @Override
    public void refresh() {
        interactor.execute(new NewerEntranceObserver().getDelegate(), null);
    }

    private class NewerEntranceObserver extends RefreshSubscriber<ModelWithUser<NewerEntrance>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ModelWithUser<NewerEntrance> modelWithUser) {
            display(modelWithUser);
        }

        public void display(ModelWithUser<NewerEntrance> result) {
            view.showNewerEntrance(result);
        }
    }
}
