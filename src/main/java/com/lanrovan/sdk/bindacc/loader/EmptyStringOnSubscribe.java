/*
 * For each subscriber, emits exactly one null item and then completes; it never signals an error.
 */
package com.lanrovan.sdk.bindacc.loader;

import rx.Observable;
import rx.Subscriber;

final class EmptyStringOnSubscribe implements Observable.OnSubscribe<String> {
    @Override
    public void call(Subscriber<? super String> subscriber) {
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
