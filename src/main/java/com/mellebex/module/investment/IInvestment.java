/*
 * Pairs the investment page's view contract with its presenter contract. The View receives
 * notices, functions, banners, product classifies and their visibility flags, and the Presenter
 * holds the loading steps.
 */
package com.mellebex.module.investment;

import androidx.annotation.NonNull;

import com.mellebex.model.Banner;
import com.mellebex.model.Function;
import com.mellebex.model.Notice;
import com.mellebex.model.ProductClassifyList;
import com.mellebex.module.base.BasePresenter;
import com.mellebex.module.base.IBaseMiddleView;

import java.util.List;

public interface IInvestment {

    /**
     * Each show method has a matching visibility setter, so a presenter can hide a section whose
     * data came back empty.
     */
    interface View extends IBaseMiddleView {
        void showNotice(Notice notice);

        void showClassifies(ProductClassifyList classifies);

        void showFunctions(List<Function> list);

        void setFunctionsVisible(boolean visible);

        void showProducts(ProductClassifyList products);

        void showBanners(List<Banner> list);

        void setBannersVisible(boolean visible);

        void setProductsVisible(boolean visible);

        void setClassifiesVisible(boolean visible);

        void setProductsLoaded(boolean isLoaded);
    }

    /**
     * The load methods are package-private abstract methods, so only classes in this package can
     * implement or call them.
     */
    abstract class Presenter extends BasePresenter<View> {

        protected Presenter(@NonNull View view) {
            super(view);
        }

        /**
         * 获取数据
         */
        abstract void loadData();

        abstract void loadFunctions();

        abstract void loadBanners();

        abstract void loadProducts();

        abstract void loadUserLevel();
    }
}
