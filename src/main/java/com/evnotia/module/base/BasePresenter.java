/*
 * Holds the view a presenter drives and supplies empty start and stop hooks that subclasses
 * override when needed.
 */
package com.evnotia.module.base;

import androidx.annotation.NonNull;

/**
 * 基类 Presenter
 *
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {
    public V view;

    protected BasePresenter(@NonNull V view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {

    }
}
