package com.lanrovan.android.financelib.http.http2.adapter;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Lets api methods return an RxJava 2 Observable: the call runs when the Observable is subscribed.
 */
public final class RxJava2CallAdapterFactory {
    private RxJava2CallAdapterFactory() {
    }

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    /** True when this factory adapts methods returning rawType. */
    public boolean handles(Class<?> rawType) {
        return rawType == Observable.class;
    }

    public <T> Observable<T> adapt(Callable<T> call) {
        return Observable.fromCallable(call);
    }
}
