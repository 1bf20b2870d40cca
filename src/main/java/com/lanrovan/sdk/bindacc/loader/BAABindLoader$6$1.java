/*
 * Map step that ignores its Void input, schedules a login poll on the loader for a copy of the
 * captured actuator, and passes null on.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import rx.functions.Func1;

class BAABindLoader$6$1 implements Func1<Void, Void> {
    final BAABindLoader$6 outer;

    final BAANbkLoginActuator actuator;

    BAABindLoader$6$1(BAABindLoader$6 outer, BAANbkLoginActuator actuator) {
        this.outer = outer;
        this.actuator = actuator;
    }

    @Override
    public Void call(Void aVoid) {
        outer.loader.scheduleLoginPoll(actuator.copy());
        return null;
    }
}
