/*
 * Takes each actuator emitted upstream, saves it through the loader, and once the save emits
 * passes that same actuator on to BAABindLoader$10$1 to start login polling.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$10 implements Func1<BAANbkLoginActuator, Observable<Void>> {

    final BAABindLoader loader;

    BAABindLoader$10(final BAABindLoader t) {
        loader = t;
    }

    @Override
    public Observable<Void> call(final BAANbkLoginActuator actuator) {
        return loader.saveActuator(actuator).map(new BAABindLoader$10$1(this, actuator));
    }
}
