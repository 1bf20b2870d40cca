/*
 * Base for use cases: a subclass builds the observable, and execute runs it on the subscribe
 * scheduler, delivers results on the post scheduler and keeps each subscription so unsubscribe can
 * cancel them together.
 */
package com.quarevan.financial.setting.domain.interactor;

import com.quarevan.financial.setting.domain.executor.ISettingPostScheduler;
import com.quarevan.financial.setting.domain.executor.ISettingScheduler;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class UseCase<T, Params> {

    private final ISettingScheduler subscribeScheduler;

    private final ISettingPostScheduler observeScheduler;

    private final CompositeSubscription subscriptions;

    public UseCase(ISettingScheduler subscribeScheduler, ISettingPostScheduler observeScheduler) {

        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.subscriptions = new CompositeSubscription();
    }


    /**
     * Package-private, so only subclasses in this package can supply the work.
     */
    abstract Observable<T> buildObservable(Params params);

    public void execute(Observer<T> useCaseSubscriber, Params params) {
        // subscribeOn picks where the source runs; observeOn moves each emission to the post
        // scheduler before the observer sees it.
        final Observable<T> observable = this.buildObservable(params).subscribeOn(subscribeScheduler.getScheduler())
                .observeOn(observeScheduler.getScheduler());
        Subscription subscription = observable.subscribe(useCaseSubscriber);
        // Each execute adds a subscription, so overlapping calls run side by side until
        // unsubscribe.
        subscriptions.add(subscription);
    }

    /**
     * Unsubscribes every observer handed to execute, so no later result reaches it. execute may
     * still be called afterwards.
     */
    public void unsubscribe() {
        subscriptions.clear();
    }

}
