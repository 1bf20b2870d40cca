/*
 * Fragment that calls loadData once its activity is created and setUserVisibleHint(true) has
 * arrived, in whichever order they come. Later calls load again only when forced.
 */
package com.finance.sdk.home.module2.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 支持懒加载的 fragment
 *
 */
public abstract class LazyLoadFrag<T extends IBasePresenter> extends BaseFrag<T> {
    private boolean isDataInitiated;
    private boolean isViewInitiated;
    private boolean isVisibleToUser;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            prepareLoadData();
        }
    }

    private void prepareLoadData() {
        prepareLoadData(false);
    }

    public void prepareLoadData(boolean forceUpdate) {
        // Example: a true hint before onActivityCreated does nothing, then onActivityCreated
        // loads. isVisibleToUser starts false, so without a true hint nothing ever loads.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            loadData();
            isDataInitiated = true;
        }
    }

    /**
     * 懒加载
     */
    protected abstract void loadData();
}
