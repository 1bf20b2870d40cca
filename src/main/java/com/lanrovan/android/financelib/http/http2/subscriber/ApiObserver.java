package com.lanrovan.android.financelib.http.http2.subscriber;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer of one api answer: each value goes to onSuccess, which ignores it unless overridden;
 * an error is logged unless the subclass handles it.
 */
public abstract class ApiObserver<T> implements Observer<T> {
    private static final String TAG = "ApiObserver";

    public void onSuccess(T t) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "api call failed", e);
    }

    @Override
    public void onComplete() {
    }
}
