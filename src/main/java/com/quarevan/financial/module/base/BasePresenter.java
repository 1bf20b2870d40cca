/*
 * Base for presenters that holds the view they drive and provides empty start and stop hooks for
 * subclasses to override.
 */
package com.quarevan.financial.module.base;

import androidx.annotation.NonNull;

public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {

    /**
     * Set once by the constructor and non-null by contract.
     */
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
