/*
 * Wraps each Boolean from BAABindLoader$25$1 in a BAABindLoader$24$1 observable, passing along its
 * started flag so that a true result can reset it.
 */
package com.lanrovan.sdk.bindacc.loader;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$24 implements Func1<Boolean, Observable<Void>> {
    final BAABindLoader loader;
    final AtomicBoolean started;

    BAABindLoader$24(BAABindLoader loader, AtomicBoolean started)
    {
        this.loader = loader;
        this.started = started;
    }

    @Override
    public Observable<Void> call(Boolean success){
        return Observable.create(new BAABindLoader$24$1(this, success));
    }
}
