/*
 * Subscriber that passes each event on to a wrapped observer and mirrors it into a ReplaySubject.
 * The subject is registered with RefreshManager at construction and ends after the first onNext,
 * so each delegate contributes at most one Refresh to the merged stream. Because a ReplaySubject
 * buffers, events that arrive before subscribe2 is called are still replayed to the merged
 * observer.
 */
package com.finance.home.presentation.presenter.refresh;

import rx.Observer;
import rx.Subscriber;
import rx.subjects.ReplaySubject;

public class RefreshObserverDelegate<T> extends Subscriber<T> {

    private ReplaySubject<Refresh<T>> replaySubject;
    private Observer<T> observer;

    RefreshObserverDelegate(Observer<T> observer) {
        this(ReplaySubject.create(), observer);
    }

    private RefreshObserverDelegate(ReplaySubject<Refresh<T>> replaySubject, Observer<T> observer) {
        this.replaySubject = replaySubject;
        this.observer = observer;
        // Registration runs before any event can arrive, so the subject is already in the
        // manager's list when results come in.
        RefreshManager.getInstance().addObservable(replaySubject);
    }

    @Override
    public void onCompleted() {
        // The wrapped observer is notified first, then the refresh stream.
        observer.onCompleted();
        replaySubject.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
        // The error goes into the merged stream, where mergeDelayError holds it until the other
        // sources end.
        replaySubject.onError(e);
        replaySubject.onCompleted();
    }

    @Override
    public void onNext(T t) {
        observer.onNext(t);
        // A new Refresh wraps each value; the subject completes right after, so any later onNext
        // on this delegate reaches the wrapped observer but not the refresh stream.
        replaySubject.onNext(new Refresh<>(t));
        replaySubject.onCompleted();
    }
}
