/*
 * Serves as the base for use cases: a subclass supplies an Observable through buildObservable, and
 * execute runs it on the io scheduler, delivers results on the Android main thread and keeps each
 * subscription so dispose can cancel them together.
 */
package com.quarevan.financial.discovery.domain;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class AbInteractor<T, Params> {
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void execute(Observer<T> observer, Params params) {
        Observable<T> observable = buildObservable(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true);
        subscriptions.add(observable.subscribe(observer));
    }

    abstract Observable<T> buildObservable(Params params);

    public void dispose() {
        subscriptions.unsubscribe();
    }
}
