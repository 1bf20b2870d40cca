/*
 * Presents the home headline and its entrance. load runs GetHeaderLine with a new observer and a
 * null argument, while refresh passes that observer's delegate and null. Each headline received
 * updates two view parts, the headline itself and the entrance taken from it. Errors are ignored,
 * and setView must be called before results arrive.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetHeaderLine;
import com.finance.home.domain.model.Headline;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;

import javax.inject.Inject;

public class HomeHeadLinePresenter implements HomePresenter {

    private final GetHeaderLine interactor;

    private HomeView view;

    @Inject
    HomeHeadLinePresenter(GetHeaderLine interactor) {
        this.interactor = interactor;
    }

    public void setView(HomeView v) {
        view = v;
    }

    public void load() {
        interactor.execute(new HeaderLineObserver(), null);
    }

    @Override
    public void refresh() {
        interactor.execute(new HeaderLineObserver().getDelegate(), null);
    }

    private class HeaderLineObserver extends RefreshSubscriber<Headline> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Headline headline) {
            display(headline);
        }

        public void display(Headline headline) {
            view.showHeadline(headline);
            // The null check keeps a missing headline from throwing; in that case both view parts
            // receive null.
            view.showEntrance(headline == null ? null : headline.getEntrance());
        }
    }
}
