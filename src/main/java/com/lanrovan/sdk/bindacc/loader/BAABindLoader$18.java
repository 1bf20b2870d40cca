/*
 * Poll step that receives a fresh actuator, stores it in the wrapper it shares with
 * BAABindLoader$19 and the later check, saves it, and then runs the continue-or-stop check on the
 * saved value.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$18 implements Func1<BAANbkLoginActuator, Observable<Void>> {

    final BAABindLoader loader;

    final BAABindLoader$WrappedData wrappedData;

    final AtomicBoolean started;

    BAABindLoader$18(final BAABindLoader t, final BAABindLoader$WrappedData wrappedData, final AtomicBoolean started) {
        loader = t;
        this.wrappedData = wrappedData;
        this.started = started;
    }

    @Override
    public Observable<Void> call(final BAANbkLoginActuator actuator) {
        // Storing the actuator first means BAABindLoader$18$1$1 reads the same actuator that was
        // just saved.
        wrappedData.value = actuator;
        return loader.saveActuator((BAANbkLoginActuator) wrappedData.value).flatMap(new BAABindLoader$18$1(this));
    }
}
