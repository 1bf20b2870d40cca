/*
 * Adapts a Store Callback to an RxJava Observable. The store calls onSuccess or one of the two
 * onError methods, and the outcome is pushed into a ReplaySubject that asObservable hands out.
 * Because the subject replays, a subscriber that arrives after the callback fired still receives
 * the value or the error. An optional TransformError turns failures reported as a message and code
 * into a Throwable.
 */
package com.finance.home.data.repository.datasource;

import com.lanrovan.datacafe.Callback;
import com.lanrovan.datacafe.Store;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class RxConfigCallbackWrapper<T> implements Callback<T> {

    /**
     * One wrapper serves a single callback. After the subject reaches a terminal event, later
     * callbacks no longer reach subscribers.
     */
    private ReplaySubject<T> subject = ReplaySubject.create();
    private TransformError transformError;

    public RxConfigCallbackWrapper() {
        this(null);
    }

    public RxConfigCallbackWrapper(TransformError transformError) {
        this.transformError = transformError;
    }

    @Override
    public void onSuccess(Store<T> store, T t) {
        subject.onNext(t);
        subject.onCompleted();
    }

    @Override
    public void onError(Store<T> store, Throwable throwable) {
        subject.onError(throwable);
        subject.onCompleted();
    }

    @Override
    public void onError(Store<T> store, String s, int errorCode) {
        // Without a TransformError, a failure reported as a message and code ends the stream with
        // onCompleted and no value. Subscribers then see an empty completion rather than an error.
        if (transformError == null) {
            subject.onCompleted();
        } else {
            subject.onError(transformError.toThrowable(s, errorCode));
            subject.onCompleted();
        }
    }

    /**
     * Returns the subject itself, typed as a plain Observable.
     */
    public Observable<T> asObservable() {
        return subject;
    }

    public interface TransformError {

        Throwable toThrowable(String errorMsg, int errorCode);
    }
}
