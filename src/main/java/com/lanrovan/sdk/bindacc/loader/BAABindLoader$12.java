/*
 * Map step that hands a copy of the actuator field to loader.scheduleLoginPoll and emits null;
 * both fields must be assigned before call runs.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.functions.Func1;

class BAABindLoader$12 implements Func1<Void, Void> {

    BAANbkLoginActuator actuator;

    BAABindLoader loader;

    @Override
    public Void call(final Void aVoid) {
        loader.scheduleLoginPoll(this.actuator.copy());
        return null;
    }
}
