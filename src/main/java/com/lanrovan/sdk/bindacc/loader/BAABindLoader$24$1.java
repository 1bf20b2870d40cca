/*
 * Turns the Boolean from the progress pass into the loop's next move. True clears the started flag
 * and emits one null item, so the next tick can run another pass. False logs and ends the stream
 * with a SimpleThrowable error.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.extension.remote.SimpleThrowable;

import rx.Observable;
import rx.Subscriber;

class BAABindLoader$24$1 implements Observable.OnSubscribe<Void> {
    final BAABindLoader$24 outer;
    final Boolean success;

    BAABindLoader$24$1(BAABindLoader$24 outer, Boolean success)
    {
        this.outer = outer;
        this.success = success;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber)
    {
        if (this.success)
        {
            this.outer.started.set(false);
            subscriber.onNext(null);
        }
        else
        {
            if (Log.enabled)
                Log.debug("BindAsset", "month.doProgressUpdateEmpty  agr=loopEnd");
            subscriber.onError(new SimpleThrowable("中断"));
        }
        subscriber.onCompleted();
    }
}
