package com.lanrovan.sdk.bindacc.utils;

import rx.Subscriber;

/**
 * A subscriber that ignores what it gets; subclasses override the callbacks they need.
 */
public class BAASimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
