/*
 * Process-wide singleton that gathers one observable per registering delegate and merges them for
 * a single observer. Delegates call addObservable as they are built. subscribe2 then merges every
 * source registered so far, holding back any error until all sources end, and empties the list
 * once the merged stream completes. The list is shared by all callers of getInstance.
 */
package com.finance.home.presentation.presenter.refresh;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;

public class RefreshManager {

    /**
     * volatile makes the instance written inside the lock visible to threads that read it on the
     * unlocked first check.
     */
    private static volatile RefreshManager instance;

    public static RefreshManager getInstance() {

        if (instance == null) {
            synchronized (RefreshManager.class) {
                // Second check under the lock, so two threads that both saw null still create only
                // one instance.
                if (instance == null) {
                    instance = new RefreshManager();
                }
            }
        }

        return instance;
    }

    /**
     * Sources waiting for the next subscribe2 call; each RefreshObserverDelegate constructor
     * appends its ReplaySubject here.
     */
    private List<Observable<? extends Refresh>> observables = new ArrayList<>();

    void addObservable(Observable<? extends Refresh> observable) {
        observables.add(observable);
    }

    public void clear(){
        observables.clear();
    }

    public void subscribe2(Observer<Refresh> observer) {
        // mergeDelayError subscribes to every listed source and emits their items as they arrive,
        // reporting an error only after all sources finish. If any source errors, the merged
        // stream ends in onError, so this completion hook does not run and the list keeps its
        // entries.
        Observable.mergeDelayError(observables).doOnCompleted(new Action0() {
            @Override
            public void call() {
                observables.clear();
            }
        }).subscribe(observer);
    }

}
