/*
 * Loads the products for one type tag when the presenter initialises and passes at most two of
 * them to the view.
 */
package com.finance.sdk.home.module.product;

import com.finance.sdk.home.model.FinanceProductList;
import com.finance.sdk.home.model.FinancialTypeTag;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.net.ApiFactory;
import com.finance.sdk.home.net.HomeConfigApi;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

class FinanceProductPresenter extends IFinanceProduct.Presenter {
    private final FinancialTypeTag mTag;

    FinanceProductPresenter(IFinanceProduct.View view, FinancialTypeTag typeTag) {
        super(view);
        this.mTag = typeTag;
    }

    @Override
    public void onInit() {
        getFinancialProducts();
    }

    @Override
    void getFinancialProducts() {
        // Requests products by the tag's label id and maps the response to its product list; the
        // subscription is handed to addDispose from the base presenter.
        addDispose(ApiFactory.createConfig(HomeConfigApi.class).getFinancialProductsByTagId(mTag.getLabelId())
                .map((Function<FinanceProductList, List>) FinanceProductList::getProducts),
                new ApiObserver<List<Product>>() {
            @Override
            public void onSuccess(List<Product> info) {
                // A null list becomes an empty one, so the view always receives a non-null list.
                if (info == null) {
                    info = Collections.emptyList();
                }

                final int MAX_ITEM_COUNT = 2;
                // Only the first two items are kept: five products yield items 0 and 1, as a
                // subList view over the received list.
                if (info.size() > MAX_ITEM_COUNT) {
                    info = info.subList(0, MAX_ITEM_COUNT);
                }
                mView.showFinancialProducts(info);
            }
        });
    }
}
