/*
 * FlatMap step that ignores its input and returns the loader's onLoginSuccess result, which is an
 * empty Observable once that work is scheduled.
 */
package com.lanrovan.sdk.bindacc.loader;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$13 implements Func1<Void, Observable<Void>> {

    final BAABindLoader loader;

    BAABindLoader$13(final BAABindLoader t) {
        loader = t;
    }

    @Override
    public Observable<Void> call(final Void aVoid) {
        return loader.onLoginSuccess();
    }
}
