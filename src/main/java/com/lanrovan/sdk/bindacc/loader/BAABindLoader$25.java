/*
 * Tick handler for the progress update. On each Long tick it returns nothing while the started
 * flag is set; otherwise it sets the flag and runs one BAABindLoader$25$1 pass.
 */
package com.lanrovan.sdk.bindacc.loader;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

class BAABindLoader$25 implements Func1<Long, Observable<Boolean>> {
    final BAABindLoader loader;
    final AtomicBoolean started;

    BAABindLoader$25(BAABindLoader loader, AtomicBoolean started)
    {
        this.loader = loader;
        this.started = started;
    }

    @Override
    public Observable<Boolean> call(Long tick)
    {
        if (this.started.get())
            return Observable.empty();
        this.started.set(true);
        // The pass is subscribed on the Android main thread, so it and the subscriber callbacks it
        // makes run there.
        return Observable.create(new BAABindLoader$25$1(this)).subscribeOn(AndroidSchedulers.mainThread());
    }
}
