/*
 * Displays the bottom section of the home screen. load and refresh both run GetHomeBottom with a
 * null argument, load with a new observer and refresh with that observer's delegate. Each
 * ModelWithUser result, user included, goes untouched to showBottom, and errors are ignored. The
 * view must be set first, since the observer calls it directly.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetHomeBottom;
import com.finance.home.domain.model.HomeBottom;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;

import javax.inject.Inject;

public class HomeBottomPresenter implements HomePresenter {

    private final GetHomeBottom interactor;

    private HomeView view;

    @Inject
    HomeBottomPresenter(GetHomeBottom interactor) {
        this.interactor = interactor;
    }

    public void setView(HomeView v) {
        view = v;
    }

    public void load() {
        interactor.execute(new HomeBottomObserver(), null);
    }

    @Override
    public void refresh() {
        interactor.execute(new HomeBottomObserver().getDelegate(), null);
    }

    private class HomeBottomObserver extends RefreshSubscriber<ModelWithUser<HomeBottom>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ModelWithUser<HomeBottom> modelWithUser) {
            display(modelWithUser);
        }

        /**
         * There is no null check here, so a null result reaches showBottom as null.
         */
        public void display(ModelWithUser<HomeBottom> modelWithUser) {
            view.showBottom(modelWithUser);
        }
    }
}
