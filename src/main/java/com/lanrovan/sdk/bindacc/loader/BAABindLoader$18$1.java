/*
 * FlatMap step that defers the continue-or-stop check to BAABindLoader$18$1$1, so the check runs
 * only after the save has emitted.
 */
package com.lanrovan.sdk.bindacc.loader;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$18$1 implements Func1<Void, Observable<Void>> {

    final BAABindLoader$18 outer;

    BAABindLoader$18$1(final BAABindLoader$18 o) {
        outer = o;
    }

    @Override
    public Observable<Void> call(final Void aVoid) {
        return Observable.create(new BAABindLoader$18$1$1(this));
    }
}
