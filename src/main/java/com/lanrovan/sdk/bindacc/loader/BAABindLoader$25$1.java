/*
 * One pass of the progress update. It advances the progress of actuators still importing and
 * notifies per-uuid and per-entry subscribers of importing or finished actuators. It then gives
 * each list subscriber a snapshot of all live actuators, removes finished or dead ones, and emits
 * whether list subscribers got a non-empty list. The loader's cancelled field carries over from
 * one pass to the next.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.sdk.bindacc.vo.BAAImportExecutorResult;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;
import com.lanrovan.sdk.bindacc.vo.BAANbkStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class BAABindLoader$25$1 implements Observable.OnSubscribe<Boolean> {
    final BAABindLoader$25 outer;

    BAABindLoader$25$1(BAABindLoader$25 outer)
    {
        this.outer = outer;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        // Sampled once before the loop, so noticeList stays null for the whole pass when no list
        // subscriber is registered.
        boolean hasListSubscribers = this.outer.loader.listSubscribers.size() > 0;
        List delList = null;
        List singleNoticeList = null;
        List noticeList = null;
        Iterator iterator = this.outer.loader.actuators.iterator();
        while (iterator.hasNext()) {
            BAANbkLoginActuator actuator = (BAANbkLoginActuator)iterator.next();
            if (!actuator.isAbandoned() && actuator.getLastExecutorStatus() != null) {
                // Only an ImportProgress status holding a BAAImportExecutorResult is advanced by
                // growProgress, once per pass, and queued for per-uuid and per-entry subscribers.
                if (actuator.getLastExecutorStatus().status == BAANbkStatus.ImportProgress && actuator.getLastExecutorStatus().result != null && actuator.getLastExecutorStatus().result instanceof BAAImportExecutorResult) {
	                ((BAAImportExecutorResult) actuator.getLastExecutorStatus().result).growProgress();
                    singleNoticeList = BAABindLoader.emptyIfNull(singleNoticeList);
	                singleNoticeList.add(actuator.copy());
                }
                if (hasListSubscribers) {
                    noticeList = BAABindLoader.emptyIfNull(noticeList);
	                noticeList.add(actuator.copy());
                }
                // finished actuators are abandoned and removed after notifying
                if (actuator.getLastExecutorStatus().status == BAANbkStatus.LoginFailure || actuator.getLastExecutorStatus().status == BAANbkStatus.ImportFailure || actuator.getLastExecutorStatus().status == BAANbkStatus.ImportSuccessful) {
	                // abandon() runs after the copy is queued, so the loops below send the copy
	                // carrying the final status.
                    delList = BAABindLoader.emptyIfNull(delList);
	                delList.add(actuator);
                    singleNoticeList = BAABindLoader.emptyIfNull(singleNoticeList);
	                singleNoticeList.add(actuator.copy());
	                actuator.abandon();
                }
            } else {
                // Abandoned actuators and those without a status are only dropped; no subscriber
                // hears about them.
                delList = BAABindLoader.emptyIfNull(delList);
	            delList.add(actuator);
            }
        }
        if (Log.enabled) {
            Log.debug("BindAsset", "month.doProgress  entryIdProgress=" + this.outer.loader.subscribersByEntryId.size());
            Log.debug("BindAsset", "month.doProgress  actuatorIdProgress=" + this.outer.loader.subscribersByUuid.size());
            Log.debug("BindAsset", "month.doProgress  totalProgress=" + this.outer.loader.listSubscribers.size());
            Log.debug("BindAsset", "month.doProgress  noticeList=" + noticeList);
            Log.debug("BindAsset", "month.doProgress  singleNoticeList=" + singleNoticeList);
            Log.debug("BindAsset", "month.doProgress  delList=" + delList);
        }
        // Sends when either subscriber map is non-empty.
        if (!Check.isEmpty(singleNoticeList) && (this.outer.loader.subscribersByEntryId.size() > 0 || this.outer.loader.subscribersByUuid.size() > 0)) {
            // Per-uuid subscribers hear first, then subscribers of the actuator's entry id. Each
            // gets its own copy, or null when the queued actuator reports abandoned.
            for (BAANbkLoginActuator actuator : (List<BAANbkLoginActuator>) singleNoticeList) {
                List uuidSubscribers = (List)this.outer.loader.subscribersByUuid.get(actuator.getId());
                if (!Check.isEmpty(uuidSubscribers)) {
                    for (Subscriber uuidSubscriber : (List<Subscriber>) uuidSubscribers) {
                        uuidSubscriber.onNext(actuator.isAbandoned() ? null : actuator.copy());
                    }
                }
                if (actuator.getEntryId() != null && this.outer.loader.subscribersByEntryId.size() > 0) {
                    List entrySubscribers = (List)this.outer.loader.subscribersByEntryId.get(actuator.getEntryId().longValue());
                    if (!Check.isEmpty(entrySubscribers)) {
                        for (Subscriber entrySubscriber : (List<Subscriber>) entrySubscribers) {
                            entrySubscriber.onNext(actuator.isAbandoned() ? null : actuator.copy());
                        }
                    }
                }
            }
        }
        // Taken before removal, so a pass that empties the collection can be told apart from one
        // that found it already empty.
        int size = this.outer.loader.actuators.size();
        if (delList != null)
            this.outer.loader.actuators.removeAll(delList);
        // Only emptying the collection sets cancelled; otherwise the value from the previous pass
        // stays.
        if ((size > 0) && (this.outer.loader.actuators.size() == 0))
            this.outer.loader.cancelled = true;
        // Each list subscriber gets its own ArrayList copy, which is empty if nothing was
        // collected; a true cancelled lets that empty list go out.
        if ((this.outer.loader.listSubscribers.size() > 0) && ((this.outer.loader.cancelled) || (!Check.isEmpty(noticeList)))) {
            for (Subscriber listSubscriber : this.outer.loader.listSubscribers) {
                noticeList = BAABindLoader.emptyIfNull(noticeList);
                listSubscriber.onNext(new ArrayList<>(noticeList));
            }
        }
        // Example with one list subscriber and a lone actuator that reached ImportSuccessful: this
        // pass removes it, sends [copy], sets cancelled to true and emits true. The next pass
        // finds nothing, sends [] because cancelled is still true, resets cancelled to false and
        // emits false.
        this.outer.loader.cancelled = !Check.isEmpty(noticeList) && this.outer.loader.actuators.size() == 0;
        // BAABindLoader$24$1 keeps polling when this is true and ends the loop with an error when
        // it is false.
        subscriber.onNext(this.outer.loader.listSubscribers.size() > 0 && !Check.isEmpty(noticeList));
        subscriber.onCompleted();
    }
}
