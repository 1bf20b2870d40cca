/*
 * Starts or stops the import and progress loops according to loader.hasPendingEntries(). With
 * pending entries it subscribes runImportLoop into loginSubscription and runProgressUpdate into
 * importSubscription, each only if that field is null. Without them it passes both to
 * SubscriberHelper.unsubscribe and clears the fields. A null field therefore marks a loop as not
 * running, and BAABindLoader$21$1 and BAABindLoader$21$2 restore that state when a loop ends.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;

import rx.Observable;
import rx.Subscriber;

class BAABindLoader$21 implements Observable.OnSubscribe<Void> {
    final BAABindLoader loader;

    BAABindLoader$21(BAABindLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        if (Log.enabled) {
            Log.debug("BindAsset", "month.noticeImportLoop");
        }
        if (this.loader.hasPendingEntries()) {
            if (Log.enabled) {
                Log.debug("BindAsset", "month.noticeImportLoopDone");
            }
            // Checking the field keeps repeated calls from starting a second copy of a loop that
            // is still running.
            if (this.loader.loginSubscription == null) {
                this.loader.loginSubscription = this.loader.runImportLoop().subscribe(new BAABindLoader$21$1(this));
            }
            if (this.loader.importSubscription == null) {
                this.loader.importSubscription = this.loader.runProgressUpdate().subscribe(new BAABindLoader$21$2(this));
            }
        }
        else {
            if (Log.enabled) {
                Log.debug("BindAsset", "month.noticeImportLoopEmpty");
            }
            SubscriberHelper.unsubscribe(this.loader.loginSubscription);
            SubscriberHelper.unsubscribe(this.loader.importSubscription);
            this.loader.loginSubscription = null;
            this.loader.importSubscription = null;
        }
    }
}
