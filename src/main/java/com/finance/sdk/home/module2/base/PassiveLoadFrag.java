/*
 * Fragment that loads once its view exists and getUserVisibleHint is true, and reloads only after
 * setPassiveLoad marks the data stale. checkAndLoad is the one place that loads and clears both
 * flags.
 */
package com.finance.sdk.home.module2.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 被动加载frag
 * 第一次：有2个条件可触发加载，满足其中一个即可加载， 1 setUserVisibleHint trigger， 2 isViewInitiated trigger
 * 后续：通过checkAndLoad (内部会再检查一下是否满足第一次的条件)条件加载
 * 调用checkAndLoad 是必须的,放到UserVisibleHint 之后一般没问题
 *
 */
public abstract class PassiveLoadFrag<T extends IBasePresenter> extends BaseFrag<T> {
    private boolean isDataInitiated;
    private boolean isViewInitiated;
    private boolean isNeedLoad;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Set before super.onViewCreated so a checkAndLoad call from init or presenter.onInit
        // already sees the view as ready.
        isViewInitiated = true;
        super.onViewCreated(view, savedInstanceState);
        //为了兼容有时候再viewpager中 第一页面setUserVisibleHint 在view Inited 之前被调用的情况
        checkAndLoad();
    }

    /**
     * getUserVisibleHint defaults to true, so outside a pager the fragment loads as soon as its
     * view is created.
     */
    private boolean isCanLoad() {
        //为了兼容有时候再viewpager中 第一页面setUserVisibleHint 在view Inited 之前被调用的情况
        return isViewInitiated && getUserVisibleHint() && (!isDataInitiated || isNeedLoad);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkAndLoad();
    }

    public final void checkAndLoad() {
        if (isCanLoad()) {
            loadData();
            isDataInitiated = true;
            isNeedLoad = false;
        }
    }


    /**
     * If loading is not possible yet, the flag stays set and the next checkAndLoad performs the
     * reload.
     */
    public final void setPassiveLoad() {
        isNeedLoad = true;
        checkAndLoad();
    }

    /**
     * 被动加载
     */
    protected abstract void loadData();
}
