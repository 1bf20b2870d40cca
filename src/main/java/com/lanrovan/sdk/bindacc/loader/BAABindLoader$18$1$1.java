/*
 * Rechecks after a save whether login polling should continue: if so it clears the shared started
 * flag and emits, otherwise it signals an error, which ends the polling stream.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.Observable;
import rx.Subscriber;

class BAABindLoader$18$1$1 implements Observable.OnSubscribe<Void> {

    final BAABindLoader$18$1 outer;

    BAABindLoader$18$1$1(final BAABindLoader$18$1 o) {
        outer = o;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        // shouldContinueLoginQuery can itself save a timeout failure or call onLoginSuccess, so
        // the check has side effects.
        if (outer.outer.loader.shouldContinueLoginQuery(
                ((BAANbkLoginActuator) outer.outer.wrappedData.value).copy())) {
            outer.outer.started.set(false);
            subscriber.onNext(null);
        } else {
            subscriber.onError(new SimpleThrowable("中断"));
        }
        subscriber.onCompleted();
    }
}
