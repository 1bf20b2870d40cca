package com.lanrovan.android.financelib.http.generate.adapter;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Lets api methods return an RxJava 1 Observable: the call runs when the Observable is subscribed.
 */
public final class RxJavaCallAdapterFactory {
    private RxJavaCallAdapterFactory() {
    }

    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory();
    }

    /** True when this factory adapts methods returning rawType. */
    public boolean handles(Class<?> rawType) {
        return rawType == Observable.class;
    }

    public <T> Observable<T> adapt(Callable<T> call) {
        return Observable.fromCallable(call);
    }
}
