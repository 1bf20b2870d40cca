package com.finance.sdk.home.module.base;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the older home pages: holds its view and the requests it started until onDestroy.
 */
public abstract class BasePresenter<V extends IBaseView> {
    protected V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected BasePresenter(V view) {
        mView = view;
    }

    public void onInit() {
    }

    public void onDestroy() {
        mDisposables.clear();
    }

    /**
     * Runs the request off the main thread and hands its answer to the observer on the main
     * thread. The returned observable replays that same answer, so combining it sends nothing again.
     */
    protected Observable addDispose(Observable request, Observer observer) {
        Observable shared = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
        mDisposables.add(shared.subscribe(observer::onNext, e -> observer.onError((Throwable) e), observer::onComplete));
        return shared;
    }
}
