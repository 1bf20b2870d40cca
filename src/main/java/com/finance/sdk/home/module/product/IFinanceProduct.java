/*
 * Package-private contract that pairs the product view, which receives the product list, with an
 * abstract presenter whose getFinancialProducts starts the loading.
 */
package com.finance.sdk.home.module.product;

import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.base.BasePresenter;
import com.finance.sdk.home.module.base.IBaseView;

import java.util.List;

class IFinanceProduct {
    interface View extends IBaseView {
        void showFinancialProducts(List<Product> map);
    }

    static abstract class Presenter extends BasePresenter<View> {

        Presenter(View view) {
            super(view);
        }

       abstract void getFinancialProducts();
    }
}
