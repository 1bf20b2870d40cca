package com.lanrovan.sdk.bindacc.protocol;

import com.android.volley.Response;

import rx.Subscriber;

/**
 * Passes a request's answer to an Rx subscriber, then completes it.
 */
public class RxResponseListener<T> implements Response.Listener<T> {

    private final Subscriber<? super T> subscriber;

    public RxResponseListener(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(T response) {
        subscriber.onNext(response);
        subscriber.onCompleted();
    }
}
