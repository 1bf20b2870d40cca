/*
 * Subscription hook for one uuid that emits nothing itself. It installs a producer that lists the
 * subscriber in subscribersByUuid and an unsubscribe action that removes it, and code walking that
 * map, such as BAABindLoader$25$1, sends the events.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

class BAABindLoader$2 implements Observable.OnSubscribe<BAANbkLoginActuator> {
    final BAABindLoader outer;
    final UUID uuid;

    BAABindLoader$2(BAABindLoader outer, UUID uuid)
    {
        this.outer = outer;
        this.uuid = uuid;
    }

    @Override
    public void call(Subscriber<? super BAANbkLoginActuator> subscriber)
    {
        subscriber.setProducer(new BAABindLoader$2$1(this, subscriber));
        subscriber.add(Subscriptions.create(new BAABindLoader$2$2(this, subscriber)));
    }
}
