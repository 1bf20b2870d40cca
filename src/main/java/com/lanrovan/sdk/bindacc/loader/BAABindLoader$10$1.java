/*
 * Map step run after a save emits: it hands a copy of the captured actuator to the loader's
 * scheduleLoginPoll and emits null, so downstream sees only that a step finished.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.functions.Func1;

class BAABindLoader$10$1 implements Func1<Void, Void> {

    final BAABindLoader$10 outer;

    final BAANbkLoginActuator actuator;

    BAABindLoader$10$1(final BAABindLoader$10 o, final BAANbkLoginActuator actuator) {
        outer = o;
        this.actuator = actuator;
    }

    @Override
    public Void call(final Void aVoid) {
        this.outer.loader.scheduleLoginPoll(this.actuator.copy());
        return null;
    }
}
