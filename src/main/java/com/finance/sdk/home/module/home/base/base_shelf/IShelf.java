/*
 * Declares the view and presenter pair for a product shelf. The presenter takes requests to add,
 * delete or query the collect state of products, each tagged with a dataSetPointer. The view
 * receives collect states through updateCollectState together with such a pointer.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module2.base.BasePresenter;
import com.finance.sdk.home.module2.base.IBaseMiddleView;

import java.util.List;

public class IShelf {
    public interface View extends IBaseMiddleView {
        //更新收藏状态
        void updateCollectState(int dataSetPointer, List<CollectState> stateList);

    }

    public static abstract class Presenter extends BasePresenter<IShelf.View> {

        public Presenter(IShelf.View view) {
            super(view);
        }

        public abstract void addCollect(int dataSetPointer, Product item);
        public abstract void queryCollectState(int dataSetPointer, List<Product> productList);
        public abstract void delCollect(int dataSetPointer, Product item);

    }

}
