/*
 * Base for use cases that build an RxJava 1 Observable from parameters, run it on the io scheduler
 * and deliver results on the Android main thread. Each subscription made by execute goes into one
 * CompositeSubscription, so unsubscribe cancels them all together.
 */
package com.finance.shelf.domain.interactor;

import com.lanrovan.android.financelib.ui.ViewModel;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 用例抽象
 */
public abstract class AbInteractor<T extends ViewModel, Params> {
    protected CompositeSubscription subscriptions;

    public AbInteractor() {
        subscriptions = new CompositeSubscription();
    }

    /**
     * 构建UseCase的Observable;
     *
     * @param params
     * @return
     */
    abstract Observable<T> buildObservable(Params params);

    @SuppressWarnings("unchecked")
    /**
     * 执行业务请求；
     * @param params
     */
    public void execute(Observer<T> UseCaseSubscriber, Params params) {
        // Passing true to observeOn delays an error until the items already queued have been
        // delivered.
        Observable<T> observable =
                this.buildObservable(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread(), true);
        //执行subscribe时，subscriber进行了注册
        subscriptions.add(observable.subscribe(UseCaseSubscriber));
    }

    /**
     * 生命周期结束时需要取消订阅
     */
    public void unsubscribe() {
        // Once this runs, the composite stays unsubscribed, and any subscription that execute adds
        // later is unsubscribed at once.
        subscriptions.unsubscribe();
    }

}
