/*
 * Turns the first import-progress result, or error, from the wrapped observable into one
 * ImportData for the subscriber, then completes. As a side effect it rewrites the executor status
 * of the matching login actuators in place. Each progress entry is matched to actuators by entry
 * id. An unmatched entry that is still importing gets a fresh actuator built from the brief entry
 * list. A source error is never passed on as an error; it becomes data. Unsubscribing the outer
 * subscriber also unsubscribes from the source.
 */
package com.lanrovan.sdk.bindacc.loader;

import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkImportProgress;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkImportProgressResult;
import com.lanrovan.sdk.bindacc.vo.BAAExecutorStatus;
import com.lanrovan.sdk.bindacc.vo.BAAImportExecutorResult;
import com.lanrovan.sdk.bindacc.vo.BAANbkBriefEntryInfo;
import com.lanrovan.sdk.bindacc.vo.BAANbkLoginActuator;
import com.lanrovan.sdk.bindacc.vo.BAANbkStatus;
import com.lanrovan.sdk.bindacc.vo.BAANormalExecutorResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

final class ImportProgressOnSubscribe implements Observable.OnSubscribe<BAABindLoader$ImportData> {
    /**
     * The actuator objects in this list are mutated in place, so callers holding the same list see
     * the new statuses.
     */
    final List<BAANbkLoginActuator> actuators;

    /**
     * Used to build actuators for entries without one, and always handed on as entries after a
     * successful result.
     */
    final List<BAANbkBriefEntryInfo> briefEntries;

    final Observable<BAANbkImportProgressResult> observable;

    ImportProgressOnSubscribe(Observable<BAANbkImportProgressResult> observable,
        List<BAANbkLoginActuator> actuators,
        List<BAANbkBriefEntryInfo> entries) {
        this.observable = observable;
        this.actuators = actuators;
        this.briefEntries = entries;
    }

    @Override
    public void call(final Subscriber<? super BAABindLoader$ImportData> subscriber) {
        final Subscription subscription = observable.subscribe(new Subscriber<BAANbkImportProgressResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                BAABindLoader$ImportData data = new BAABindLoader$ImportData();
                if (actuators != null) {
                    for (BAANbkLoginActuator actuator : actuators) {
                        if (actuator.getLastExecutorStatus() != null
                            && actuator.getLastExecutorStatus().status == BAANbkStatus.ImportProgress) {
                            BAAImportExecutorResult result = new BAAImportExecutorResult(e.getMessage());
                            result.updateProgress(actuator.getLastExecutorStatus() != null ? actuator.getLastExecutorStatus().result : null, null);
                            actuator.setLastExecutorStatus(
                                new BAAExecutorStatus(BAANbkStatus.SuspendedImportProgress,
                                    result));
                        }
                    }
                }
                // Both fields get the same list reference, which is null when no actuator list was
                // given; entries are dropped on error.
                data.actuators = actuators;
                data.pendingActuators = actuators;
                data.entries = null;
                subscriber.onNext(data);
                subscriber.onCompleted();
            }

            @Override
            public void onNext(BAANbkImportProgressResult result) {
                handleImportProgress(result);
            }

            // data.actuators collects every actuator matched by entry id, and stays null if none
            // matched. pendingActuators gets one actuator for each progress entry whose status was
            // set. A null or empty progress list passes the whole actuator list through with no
            // pending actuators.
            public void handleImportProgress(BAANbkImportProgressResult result) {
                BAABindLoader$ImportData data = new BAABindLoader$ImportData();
                if (!StrongUtils.isEmpty(result.progresses)) {
                    for (BAANbkImportProgress progress : result.progresses) {
                        // batch is null, not empty, when no actuator carries this entry id.
                        List<BAANbkLoginActuator> batch = findActuatorsByEntryId(actuators, progress.entryId);
                        BAANbkLoginActuator actuator;
                        if (StrongUtils.isEmpty(batch)) {
                            // Status 2 means still importing. Only then is an unmatched entry
                            // given a new actuator, named from entryDescription; otherwise the
                            // progress is skipped. For example, progress {entryId 7, status 2}
                            // with no actuator for 7 but brief entry 7 present creates an actuator
                            // that lands in pendingActuators but not in data.actuators.
                            if (progress.status == 2) {
                                BAANbkBriefEntryInfo briefEntry = findBriefEntryById(briefEntries, progress.entryId);
                                if (briefEntry != null) {
                                    actuator = new BAANbkLoginActuator();
                                    actuator.setAccountName(briefEntry.entryDescription);
                                    actuator.setBank(briefEntry.bankId, briefEntry.entryName);
                                    actuator.setEntryId(briefEntry.entryId);
                                } else {
                                    actuator = null;
                                }
                            } else {
                                actuator = null;
                            }
                        } else {
                            // When several actuators share an entry id, only the first gets the
                            // new status, but all of them are reported in data.actuators.
                            actuator = batch.get(0);
                            if (data.actuators == null) {
                                data.actuators = new ArrayList<BAANbkLoginActuator>();
                            }
                            data.actuators.addAll(batch);
                        }
                        if (actuator != null) {
                            BAAExecutorStatus lastStatus;
                            // Status 2 keeps building on the previous result with the new
                            // processPercent. Status 1 becomes ImportSuccessful, and every other
                            // value becomes ImportFailure.
                            if (progress.status == 2) {
                                BAAImportExecutorResult lastResult = new BAAImportExecutorResult(progress.message);
                                lastResult.updateProgress((actuator.getLastExecutorStatus() != null) ? actuator.getLastExecutorStatus().result : null, progress.processPercent);
                                lastStatus = new BAAExecutorStatus(BAANbkStatus.ImportProgress,
                                    lastResult);
                            } else {
                                lastStatus = progress.status == 1 ? new BAAExecutorStatus(BAANbkStatus.ImportSuccessful,
                                    new BAANormalExecutorResult(progress.message))
                                    : new BAAExecutorStatus(BAANbkStatus.ImportFailure,
                                        new BAANormalExecutorResult(progress.message));
                            }
                            actuator.setLastExecutorStatus(lastStatus);
                            if (data.pendingActuators == null) {
                                data.pendingActuators = new ArrayList<BAANbkLoginActuator>();
                            }
                            // Two progress entries with the same entry id add the same actuator
                            // twice here, and its batch twice to data.actuators.
                            data.pendingActuators.add(actuator);
                        }
                    }
                } else {
                    data.actuators = actuators;
                }
                data.entries = briefEntries;
                subscriber.onNext(data);
                subscriber.onCompleted();
            }

            private List<BAANbkLoginActuator> findActuatorsByEntryId(List<BAANbkLoginActuator> actuators, long entryId) {
                List<BAANbkLoginActuator> result = null;
                if (!StrongUtils.isEmpty(actuators)) {
                    for (BAANbkLoginActuator vo : actuators) {
                        // Actuators with a null entry id are skipped; the boxed id is unboxed
                        // before the comparison with the long.
                        if (vo != null && vo.getEntryId() != null && vo.getEntryId() == entryId) {
                            if (result == null) {
                                result = new ArrayList<BAANbkLoginActuator>();
                            }
                            result.add(vo);
                        }
                    }
                }
                return result;
            }

            private BAANbkBriefEntryInfo findBriefEntryById(List<BAANbkBriefEntryInfo> briefEntries, long entryId) {
                if (!StrongUtils.isEmpty(briefEntries)) {
                    for (BAANbkBriefEntryInfo briefEntry : briefEntries) {
                        if (briefEntry != null && briefEntry.entryId == entryId) {
                            return briefEntry;
                        }
                    }
                }
                return null;
            }
        });
        // Ties the source subscription to the outer subscriber, so unsubscribing downstream stops
        // delivery from the progress source.
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                subscription.unsubscribe();
            }
        }));
    }
}
