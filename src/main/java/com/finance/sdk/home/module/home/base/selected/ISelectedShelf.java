/*
 * Defines the view and presenter contract for the selected-products shelf. The presenter queries,
 * adds or removes collect states for products, and results come back through
 * View.updateCollectState.
 */
package com.finance.sdk.home.module.home.base.selected;

import androidx.annotation.NonNull;

import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module2.base.BasePresenter;
import com.finance.sdk.home.module2.base.IBaseMiddleView;

import java.util.List;

public class ISelectedShelf {

    public interface View extends IBaseMiddleView {

        void updateCollectState(int position, List<CollectState> collectStateList);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        protected Presenter(@NonNull View view) {
            super(view);
        }

        /**
         * The fragment passes -1 here, and updateCollectState reads a negative position as a
         * request to refresh every row.
         */
        public abstract void queryCollectState(int position, @NonNull List<Product> products);

        public abstract void addCollect(int position, @NonNull Product product);

        public abstract void delCollect(int position, @NonNull Product product);
    }
}
