/*
 * Adapts BAABindLoader.runImport into a Func1, so each BAABindLoader$ImportData in a stream
 * becomes that import's Void observable.
 */
package com.lanrovan.sdk.bindacc.loader;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$20 implements Func1<BAABindLoader$ImportData, Observable<Void>> {
    final BAABindLoader loader;

    BAABindLoader$20(BAABindLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public Observable<Void> call(BAABindLoader$ImportData data){
        return this.loader.runImport(data);
    }
}
