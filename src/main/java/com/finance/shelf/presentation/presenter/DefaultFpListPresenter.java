/*
 * Supplies the data sources and the row mapping for the shared list presenter base. A load chains
 * three fpTabInfo requests for the fragment's data id, passing 1, 2 and 3, and each result
 * replaces the list when it arrives. A reload asks only with 3.
 */
package com.finance.shelf.presentation.presenter;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.presentation.fragment.FpListFragment;

import java.util.ArrayList;

import rx.Observable;

public class DefaultFpListPresenter extends AbListFragmentPresenter<FpTabDataBean, FpListFragment> {

    public DefaultFpListPresenter(FpListFragment fragmentPresenter) {
        super(fragmentPresenter);
    }

    @Override
    protected Observable<FpTabDataBean> loadSource() {
        // concat subscribes to each request only after the one before it completes, and an error
        // stops the rest and goes to onError.
        return Observable.concat(ApiImp.getInstance().fpTabInfo(fragment.getDataId(), 1),
                ApiImp.getInstance().fpTabInfo(fragment.getDataId(), 2),
                ApiImp.getInstance().fpTabInfo(fragment.getDataId(), 3));
    }

    @Override
    protected Observable<FpTabDataBean> debounceSource() {
        return ApiImp.getInstance().fpTabInfo(fragment.getDataId(), 3);
    }

    @Override
    protected ArrayList<DisplayItem> toDisplayItems(FpTabDataBean fpTabDataBean, boolean loadDefault) {
        ArrayList<DisplayItem> displayItems = new ArrayList<>();
        // On error the list is a single item of type 444, built without data.
        if (loadDefault) {
            // 网络异常时的错误处理
            displayItems.add(new DisplayItem(444, null));
            return displayItems;
        }
        // A missing bean or a null or empty classify list gives a single item of type 400.
        if (fpTabDataBean == null || fpTabDataBean.getClassifies() == null
                || fpTabDataBean.getClassifies().size() == 0) {
            displayItems.add(new DisplayItem(400, null));
            return displayItems;
        }
        displayItems.addAll(fragment.buildDisplayItems(fpTabDataBean.getClassifies()));
        return displayItems;
    }
}
