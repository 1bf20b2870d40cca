/*
 * Appends the entries list to the loader's briefEntries when subscribed, then emits a single null
 * and completes; both fields must be set first.
 */
package com.lanrovan.sdk.bindacc.loader;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class BAABindLoader$17 implements Observable.OnSubscribe<Void> {

    List entries;

    BAABindLoader loader;

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        loader.briefEntries.addAll(this.entries);
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
