/*
 * Saves an actuator through the loader. Each time the save emits, it schedules a login poll for a
 * copy of that actuator, the same step BAABindLoader$6$1 performs. The result emits null per save
 * emission.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.Observable;
import rx.functions.Func1;

class SaveActuatorFunc implements Func1<BAANbkLoginActuator, Observable<Void>> {
    final BAABindLoader loader;

    SaveActuatorFunc(BAABindLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<Void> call(final BAANbkLoginActuator actuator) {
        return loader.saveActuator(actuator)
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        loader.scheduleLoginPoll(actuator.copy());
                        return null;
                    }
                });
    }
}
