/*
 * Observable that BAABindLoader$22 returns when there is nothing to query. It logs, then signals a
 * SimpleThrowable error, so the subscriber sees the end of the loop as a failure rather than as an
 * item.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.extension.remote.SimpleThrowable;

import rx.Observable;
import rx.Subscriber;

class BAABindLoader$22$1 implements Observable.OnSubscribe<Void> {
    final BAABindLoader$22 outer;

    BAABindLoader$22$1(BAABindLoader$22 outer)
    {
        this.outer = outer;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber)
    {
        if (Log.enabled)
            Log.debug("BindAsset", "month.doImportLoopEmpty  agr=HasNoQueryData");
        subscriber.onError(new SimpleThrowable("中断"));
        subscriber.onCompleted();
    }
}
