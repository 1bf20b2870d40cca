/*
 * First stage of the import loop. On each tick it returns nothing while the started flag is set;
 * otherwise it sets the flag and defers to BAABindLoader$23$1 to gather actuators.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$23 implements Func1<Long, Observable<List<BAANbkLoginActuator>>> {
    final BAABindLoader loader;
    final AtomicBoolean started;

    BAABindLoader$23(BAABindLoader loader, AtomicBoolean started)
    {
        this.loader = loader;
        this.started = started;
    }

    @Override
    public Observable<List<BAANbkLoginActuator>> call(Long tick){
        if (this.started.get())
            return Observable.empty();
        // Setting the flag before the work starts makes overlapping ticks return empty.
        this.started.set(true);
        return Observable.create(new BAABindLoader$23$1(this));
    }
}
