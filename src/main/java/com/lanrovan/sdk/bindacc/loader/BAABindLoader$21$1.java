/*
 * Watches the runImportLoop stream and nulls loader.loginSubscription when it completes or fails,
 * so BAABindLoader$21 can start it again on its next call; on failure the base onError still runs
 * first.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.utils.BAASimpleSubscriber;

class BAABindLoader$21$1 extends BAASimpleSubscriber<Void> {
    final BAABindLoader$21 outer;

    BAABindLoader$21$1(BAABindLoader$21 outer)
    {
        this.outer = outer;
    }

    @Override
    public void onCompleted()
    {
        this.outer.loader.loginSubscription = null;
    }

    @Override
    public void onError(Throwable e)
    {
        super.onError(e);
        this.outer.loader.loginSubscription = null;
    }
}
