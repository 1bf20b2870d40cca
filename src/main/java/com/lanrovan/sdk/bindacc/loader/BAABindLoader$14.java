/*
 * FlatMap step for resuming imports: non-null data is passed to the loader's runImport, while null
 * data completes at once without emitting anything.
 */
package com.lanrovan.sdk.bindacc.loader;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$14 implements Func1<BAABindLoader$ImportData, Observable<Void>> {

    final BAABindLoader loader;

    BAABindLoader$14(final BAABindLoader t) {
        loader = t;
    }

    @Override
    public Observable<Void> call(final BAABindLoader$ImportData importData) {
        return importData == null ? Observable.empty() : BAABindLoader.accessRunImport(loader, importData);
    }
}
