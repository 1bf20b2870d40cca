/*
 * Second stage of the import loop. Given a batch of actuators, it either runs the loader's
 * queryImportProgress on them together with a snapshot of briefEntries, or returns the failing
 * observable of BAABindLoader$22$1. In the first case the result is mapped through
 * BAABindLoader$22$2, which clears the started flag.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;

class BAABindLoader$22 implements Func1<List<BAANbkLoginActuator>, Observable<Void>> {
    final BAABindLoader loader;
    final AtomicBoolean started;

    BAABindLoader$22(BAABindLoader loader, AtomicBoolean started)
    {
        this.loader = loader;
        this.started = started;
    }

    @Override
    public Observable<Void> call(List<BAANbkLoginActuator> list) {
        // Proceeds if either the actuator list or briefEntries has items and hasPendingEntries
        // allows it. Otherwise it returns the failing observable.
        if ((!Check.isEmpty(list) || !Check.isEmpty(this.loader.briefEntries)) && this.loader.hasPendingEntries()) {
            if (Log.enabled) {
                Log.debug("BindAsset", "month.doImportLoop  agr=State");
            }
            // briefEntries is copied into a new ArrayList, so later changes to the loader's list
            // do not affect the query.
            return this.loader.queryImportProgress(list, new ArrayList<>(this.loader.briefEntries)).map(new BAABindLoader$22$2(this));
        }
        return Observable.create(new BAABindLoader$22$1(this));
    }
}
