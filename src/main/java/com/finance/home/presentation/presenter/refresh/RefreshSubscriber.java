/*
 * Abstract subscriber that owns exactly one delegate wrapping itself.
 */
package com.finance.home.presentation.presenter.refresh;

import rx.Subscriber;

/**
 * 通过 getDelegate() 订阅时，结果会回调本订阅器，同时汇入 RefreshManager 的刷新流。
 */
public abstract class RefreshSubscriber<T> extends Subscriber<T> {

    /**
     * Built by the field initializer, so each subclass instance registers a subject with
     * RefreshManager even if getDelegate is never used.
     */
    private RefreshObserverDelegate<T> delegate = new RefreshObserverDelegate<>(this);

    public Subscriber<T> getDelegate(){
        return delegate;
    }

}
