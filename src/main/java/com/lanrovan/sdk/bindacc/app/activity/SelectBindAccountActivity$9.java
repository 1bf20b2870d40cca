/*
 * Fallback for onErrorReturn that turns any error into a null item, so zip still emits.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import rx.functions.Func1;

final class SelectBindAccountActivity$9<T> implements Func1<Throwable, T> {
    SelectBindAccountActivity$9() {
    }

    @Override
    public T call(Throwable e) {
        return null;
    }
}
