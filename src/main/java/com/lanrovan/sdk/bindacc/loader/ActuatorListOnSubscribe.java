/*
 * Tracks which subscribers want the actuator list by keeping them in the loader's shared
 * listSubscribers collection. A subscriber is added on its first request and removed when it
 * unsubscribes. After either change, onLoginSuccess is re-run through a BAASimpleSubscriber.
 * Nothing is emitted directly from here.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import java.util.List;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

class ActuatorListOnSubscribe implements Observable.OnSubscribe<List<BAANbkLoginActuator>> {

    final BAABindLoader loader;

    ActuatorListOnSubscribe(BAABindLoader loader) {
        this.loader = loader;
    }

    @Override
    public void call(final Subscriber<? super List<BAANbkLoginActuator>> subscriber) {
        subscriber.setProducer(new Producer() {
            @Override
            public void request(long n) {
                // The contains check means repeated request calls only register the subscriber and
                // trigger onLoginSuccess once.
                if (!loader.listSubscribers.contains(subscriber)) {
                    loader.listSubscribers.add(subscriber);
                    loader.onLoginSuccess().subscribe(new BAASimpleSubscriber());
                }
            }
        });
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                // After removal, onLoginSuccess is run again so it sees the shortened subscriber
                // list.
                loader.listSubscribers.remove(subscriber);
                loader.onLoginSuccess().subscribe(new BAASimpleSubscriber());
            }
        }));
    }
}
