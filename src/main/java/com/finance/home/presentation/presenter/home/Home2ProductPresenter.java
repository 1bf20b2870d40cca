/*
 * Loads three home-screen product sections from separate interactors and routes each result to its
 * own HomeView method. load and refresh both start all three interactors in the same order,
 * passing false or true respectively as the second argument; refresh also hands over each
 * observer's delegate instead of the observer itself. Each observer is a new inner-class instance
 * that writes to the shared view field, so setView must precede either call. The product and
 * classify observers report failures as a ViewError carrying code 40000, while a fund failure
 * leaves the fund section untouched.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetClassifies;
import com.finance.home.domain.interactor.GetFinanceProduct;
import com.finance.home.domain.interactor.GetFundProduct;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;
import com.finance.home.presentation.view.ViewError;
import com.lanrovan.android.finance.domain.model.Classify;

import java.util.List;

import javax.inject.Inject;

public class Home2ProductPresenter implements HomePresenter {

    private final GetFinanceProduct productInteractor;
    private final GetFundProduct fundInteractor;
    private final GetClassifies classifyInteractor;

    private HomeView view;

    /**
     * Package-private, so code outside this package obtains instances through
     * Home2ProductPresenter_Factory's get or newInstance.
     */
    @Inject
    Home2ProductPresenter(GetFinanceProduct productInteractor,
                          GetFundProduct fundInteractor,
                          GetClassifies classifyInteractor) {
        this.productInteractor = productInteractor;
        this.fundInteractor = fundInteractor;
        this.classifyInteractor = classifyInteractor;
    }

    public void setView(HomeView v) {
        this.view = v;
    }

    public void load() {
        productInteractor.execute(new HomeProductObserver(), false);
        fundInteractor.execute(new HomeFundObserver(), false);
        classifyInteractor.execute(new HomeProductV2Observer(), false);
    }

    @Override
    public void refresh() {
        productInteractor.execute(new HomeProductObserver().getDelegate(), true);
        fundInteractor.execute(new HomeFundObserver().getDelegate(), true);
        classifyInteractor.execute(new HomeProductV2Observer().getDelegate(), true);
    }

    /**
     * Handles the finance product result, a list of the home domain Classify wrapped with its
     * user, and reports it through showP2P.
     */
    private final class HomeProductObserver
            extends RefreshSubscriber<ModelWithUser<List<com.finance.home.domain.model.Classify>>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Failure shows no data, only an error with the same message and code 40000 used by
            // the other error paths in this class.
            view.showP2P(null,
                    new ViewError("加载失败，请下拉刷新", 40000));
        }

        @Override
        public void onNext(ModelWithUser<List<com.finance.home.domain.model.Classify>> result) {
            display(result);
        }

        public void display(ModelWithUser<List<com.finance.home.domain.model.Classify>> result) {
            // A null result clears the section, passing neither data nor an error.
            if (result == null) {
                view.showP2P(null, null);
            } else if (result.getUser() == null || !result.getUser().getLoggedIn()) {
                // shown only when there is no user or the user is not logged in
                view.showP2P(result,
                        new ViewError("加载失败，请下拉刷新", 40000));
            } else {
                view.showP2P(null, null);
            }
        }
    }

    /**
     * Fund results carry no user wrapper and pass straight to showFundProducts; errors are
     * swallowed, so a failed fund load leaves whatever the view last showed.
     */
    private final class HomeFundObserver
            extends RefreshSubscriber<List<com.finance.home.domain.model.Classify>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(List<com.finance.home.domain.model.Classify> result) {
            display(result);
        }

        public void display(List<com.finance.home.domain.model.Classify> result) {
            view.showFundProducts(result);
        }
    }

    /**
     * Uses the Classify type from the shared finance domain package, a different class from the
     * home domain Classify the other two observers receive.
     */
    private final class HomeProductV2Observer extends RefreshSubscriber<ModelWithUser<List<Classify>>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.showClassifies(null,
                    new ViewError("加载失败，请下拉刷新", 40000));
        }

        @Override
        public void onNext(ModelWithUser<List<Classify>> result) {
            display(result);
        }

        public void display(ModelWithUser<List<Classify>> result) {
            if (result == null) {
                view.showClassifies(null, null);
            } else if (result.getUser() == null || result.getUser().getLoggedIn()) {
                view.showClassifies(result.getData(),
                        new ViewError("加载失败，请下拉刷新", 40000));
            } else {
                view.showClassifies(null, null);
            }
        }
    }
}
