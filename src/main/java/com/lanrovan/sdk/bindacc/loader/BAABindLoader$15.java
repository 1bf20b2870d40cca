/*
 * On subscription, collects every loader actuator whose last status is SuspendedImportProgress and
 * emits copies of them, relabeled as ImportProgress, inside one ImportData, or simply completes
 * when none qualify.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAAExecutorStatus;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;
import com.lanrovan.sdk.bindacc.vo.BAANbkStatus;
import com.lanrovan.sdk.bindacc.vo.BAANormalExecutorResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class BAABindLoader$15 implements Observable.OnSubscribe<BAABindLoader$ImportData> {

    final BAABindLoader loader;

    BAABindLoader$15(final BAABindLoader t) {
        loader = t;
    }

    @Override
    public void call(final Subscriber<? super BAABindLoader$ImportData> subscriber) {
        final List<BAANbkLoginActuator> list = new ArrayList<>();
        for (final BAANbkLoginActuator actuator : this.loader.actuators) {
            // Actuators that have no status yet are skipped instead of being dereferenced.
            if (actuator.getLastExecutorStatus() != null && actuator.getLastExecutorStatus().status ==
                    BAANbkStatus.SuspendedImportProgress) {
                // Only the copy gets the new status; the loader's stored actuator keeps
                // SuspendedImportProgress.
                final BAANbkLoginActuator copy = actuator.copy();
                copy.setLastExecutorStatus(new BAAExecutorStatus(BAANbkStatus.ImportProgress,
                        new BAANormalExecutorResult("正在恢复...")));
                list.add(copy);
            }
        }
        if (list.size() > 0) {
            final BAABindLoader$ImportData importData = new BAABindLoader$ImportData();
            // Both fields refer to the same list instance, so a change made through one is visible
            // through the other.
            importData.actuators = list;
            importData.pendingActuators = list;
            subscriber.onNext(importData);
            subscriber.onCompleted();
        } else {
            // With nothing suspended no value is emitted, so the downstream flatMap never starts
            // an import.
            subscriber.onCompleted();
        }
    }
}
