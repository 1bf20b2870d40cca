/*
 * OnSubscribe that attaches two hooks for one entry id to each subscriber: a producer that
 * registers it when demand arrives, and an unsubscribe action that removes it again.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

class BAABindLoader$1 implements Observable.OnSubscribe<BAANbkLoginActuator> {

    long entryId;

    BAABindLoader loader;

    @Override
    public void call(final Subscriber<? super BAANbkLoginActuator> subscriber) {
        subscriber.setProducer(new BAABindLoader$1$1(this, subscriber));
        subscriber.add(Subscriptions.create(new BAABindLoader$1$2(this, subscriber)));
    }
}
