/*
 * FlatMap step that ignores its input and returns loader.onLoginSuccess(); the loader field must
 * be assigned before use.
 */
package com.lanrovan.sdk.bindacc.loader;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$16 implements Func1<Void, Observable<Void>> {

    BAABindLoader loader;

    @Override
    public Observable<Void> call(final Void aVoid) {
        return loader.onLoginSuccess();
    }
}
