/*
 * Collects the actuators that need an import progress query. Each live actuator whose last status
 * is LoginSuccessful is switched to ImportProgress with a new BAAImportExecutorResult and
 * included, and each one already in ImportProgress is included as it is. Copies are emitted in one
 * list, then the stream completes.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.sdk.bindacc.vo.BAAExecutorStatus;
import com.lanrovan.sdk.bindacc.vo.BAAImportExecutorResult;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;
import com.lanrovan.sdk.bindacc.vo.BAANbkStatus;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class BAABindLoader$23$1 implements Observable.OnSubscribe<List<BAANbkLoginActuator>> {
    final BAABindLoader$23 outer;

    BAABindLoader$23$1(BAABindLoader$23 outer)
    {
        this.outer = outer;
    }

    @Override
    public void call(Subscriber<? super List<BAANbkLoginActuator>> subscriber) {
        // The list stays null until the first match, so when no actuator matches, null is emitted
        // rather than an empty list.
        List list = null;
        for (BAANbkLoginActuator actuator : this.outer.loader.actuators) {
	        if (!actuator.isAbandoned() && actuator.getLastExecutorStatus() != null) {
                if (actuator.getLastExecutorStatus().status == BAANbkStatus.LoginSuccessful) {
	                actuator.setLastExecutorStatus(new BAAExecutorStatus(BAANbkStatus.ImportProgress,
			                new BAAImportExecutorResult("正在查询导入进度...")));
                    list = BAABindLoader.emptyIfNull(list);
	                list.add(actuator.copy());
                    // Without continue, the ImportProgress check below would match the status just
                    // set and add the actuator a second time.
                    continue;
                }
	            if (actuator.getLastExecutorStatus().status == BAANbkStatus.ImportProgress) {
                    list = BAABindLoader.emptyIfNull(list);
	                list.add(actuator.copy());
                }
            }
        }
        ((Subscriber)subscriber).onNext(list);
        subscriber.onCompleted();
    }
}
