package com.lanrovan.android.thunder;

import rx.Subscriber;

/**
 * Subscriber that ignores every event; subclasses override the ones they need.
 */
public class SimpleSubscriber extends Subscriber<Object> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
    }
}
