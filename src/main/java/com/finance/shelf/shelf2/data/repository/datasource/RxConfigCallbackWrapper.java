/*
 * Adapts a datacafe Store callback to an RxJava Observable by forwarding results into a
 * ReplaySubject. A subscriber that attaches after the callback has fired still receives the value
 * and the terminal event. Callers pass the wrapper to a store's fetch, then hand out asObservable.
 */
package com.finance.shelf.shelf2.data.repository.datasource;

import com.lanrovan.datacafe.Callback;
import com.lanrovan.datacafe.Store;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class RxConfigCallbackWrapper<T> implements Callback<T> {

    private ReplaySubject<T> subject = ReplaySubject.create();

    /**
     * Optional converter for errors reported as a message and a code. It is null when the
     * no-argument constructor is used.
     */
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
    public void onError(Store<T> store, Throwable t) {
        subject.onError(t);
        subject.onCompleted();
    }

    @Override
    public void onError(Store<T> store, String message, int code) {
        // Without a converter, an error reported as a message and a code ends the stream with no
        // value and no error. Subscribers then see only an empty completion.
        if (null == transformError) {
            subject.onCompleted();
            return;
        }


        Throwable ex = transformError.transform(message, code);
        subject.onError(ex);
        subject.onCompleted();
    }

    public Observable<T> asObservable() {
        return subject;
    }

    public interface TransformError {
        Throwable transform(String message, int code);
    }

}
