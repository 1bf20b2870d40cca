/*
 * Loads two product lists for the home view. GetOldProduct yields a user-wrapped classification
 * list, shown through showP2P, and GetFundProduct yields a plain list, shown through
 * showFundProducts. loadProducts runs both with false and refresh runs both with true, and the
 * refresh path passes each observer's getDelegate() instead of the observer. The two requests
 * start back to back and complete independently, so either view section can update first. setView
 * must be called before any result arrives.
 */
package com.finance.home.presentation.presenter.home;

import com.finance.home.domain.interactor.GetFundProduct;
import com.finance.home.domain.interactor.GetOldProduct;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.presenter.HomePresenter;
import com.finance.home.presentation.presenter.refresh.RefreshSubscriber;
import com.finance.home.presentation.view.HomeView;
import com.finance.home.presentation.view.ViewError;

import java.util.List;

import javax.inject.Inject;

public class HomeProductPresenter implements HomePresenter {

    private HomeView view;

    private final GetOldProduct oldProduct;
    private final GetFundProduct fundProduct;

    @Inject
    HomeProductPresenter(GetOldProduct oldProduct, GetFundProduct fundProduct) {
        this.oldProduct = oldProduct;
        this.fundProduct = fundProduct;
    }

    public void setView(HomeView view) {
        this.view = view;
    }

    public void loadProducts() {
        this.oldProduct.execute(new HomeProductObserver(), false);
        this.fundProduct.execute(new HomeFundObserver(), false);

    }

    @Override
    public void refresh() {
        this.oldProduct.execute(new HomeProductObserver().getDelegate(), true);
        this.fundProduct.execute(new HomeFundObserver().getDelegate(), true);
    }

    private final class HomeProductObserver extends RefreshSubscriber<ModelWithUser<List<Classify>>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // On failure the product is null, but the ViewError message and code 40000 are the
            // same as on success. The null is therefore the only thing that tells the two cases
            // apart in showP2P.
            view.showP2P(null, new ViewError("加载失败，请下拉刷新", 40000));
        }

        @Override
        public void onNext(ModelWithUser<List<Classify>> listModelWithUser) {
            showProducts(listModelWithUser);
        }

        public void showProducts(ModelWithUser<List<Classify>> product) {
            view.showP2P(product, new ViewError("加载失败，请下拉刷新", 40000));
        }
    }

    private final class HomeFundObserver extends RefreshSubscriber<List<Classify>> {

        @Override
        public void onCompleted() {

        }

        /**
         * Fund errors never reach the view, unlike product errors, which call showP2P with a null
         * product.
         */
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<Classify> classifyList) {

            showFunds(classifyList);
        }

        public void showFunds(List<Classify> classifyList) {
            view.showFundProducts(classifyList);
        }
    }
}
