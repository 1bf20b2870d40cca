/*
 * Holds the view handed in at construction for subclasses to drive, and gives start and stop empty
 * defaults.
 */
package com.mellebex.module.base;

import androidx.annotation.NonNull;

/**
 *  Presenter基类
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {

    protected V view;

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
