/*
 * Shows the function entrance list and keeps the initial load from overlapping later requests. The
 * first load marks loaded and loading, then runs GetFuncEntrance with a new observer and false;
 * every later load is turned into refresh. refresh returns early while loading is set. Otherwise
 * it runs the interactor with an observer's delegate and true.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetFuncEntrance;
import com.finance.home.domain.model.HomeFunc;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class HomeFuncPresenter implements HomePresenter {

    private final GetFuncEntrance interactor;

    private HomeView view;

    /**
     * Atomic flags that load and refresh read and the observer callbacks clear; loading is set
     * only on the load path where loaded was still false, and refresh never sets it.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private AtomicBoolean loaded = new AtomicBoolean(false);

    @Inject
    HomeFuncPresenter(GetFuncEntrance interactor) {
        this.interactor = interactor;
    }

    public void setView(HomeView v) {
        this.view = v;
    }

    public void load() {
        if (loaded.get()) {
            refresh();
            return;
        }
        loaded.set(true);
        loading.set(true);
        interactor.execute(new HomeFuncObserver(), false);
    }

    @Override
    public void refresh() {
        if (loading.get()) {
            return;
        }
        interactor.execute(new HomeFuncObserver().getDelegate(), true);
    }

    private final class HomeFuncObserver extends RefreshSubscriber<ModelWithUser<List<HomeFunc>>> {
        @Override
        public void onCompleted() {
            // Clearing happens on completion or error but not in onNext, so a refresh after data
            // arrives but before completion is skipped.
            loading.set(false);
        }

        @Override
        public void onError(Throwable e) {
            loading.set(false);
        }

        @Override
        public void onNext(ModelWithUser<List<HomeFunc>> result) {
            display(result);
        }

        public void display(ModelWithUser<List<HomeFunc>> data) {
            view.showFuncs(data);
        }
    }
}
