/*
 * Presenter base that keeps the view passed to its constructor in mView and gives empty onInit and
 * onDestroy hooks to override.
 */
package com.finance.sdk.home.module2.base;

import androidx.annotation.NonNull;

/**
 * 基类presenter
 *
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {

    protected V mView;

    protected BasePresenter(@NonNull V view) {
        mView = view;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onInit() {

    }
}
