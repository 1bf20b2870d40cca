/*
 * Adapts a Store callback into an RxJava 1 ReplaySubject, so a result delivered before anyone
 * subscribes still reaches later subscribers. Success emits the data and then completes. A
 * throwable is passed on as an error. A code-based error becomes a Throwable only when a
 * TransformError is supplied.
 */
package com.lanrovan.android.financelib.net

import com.lanrovan.datacafe.Callback
import com.lanrovan.datacafe.Store
import rx.subjects.ReplaySubject

class RxConfigCallbackWrapper<T> @JvmOverloads constructor(private val transformError: TransformError? = null) : Callback<T> {

    private val subject: ReplaySubject<T> = ReplaySubject.create()

    override fun onSuccess(store: Store<T>, data: T) {
        subject.onNext(data)
        subject.onCompleted()
    }

    override fun onError(store: Store<T>, throwable: Throwable) {
        subject.onError(throwable)
        subject.onCompleted()
    }

    override fun onError(store: Store<T>, errCode: String, httpCode: Int) {
        // With no transformer, subscribers see completion with no item and no error, so the error
        // code and HTTP status are dropped.
        if (transformError == null) {
            subject.onCompleted()
        } else {
            subject.onError(transformError.toThrowable(errCode, httpCode))
            subject.onCompleted()
        }
    }

    interface TransformError {
        fun toThrowable(errCode: String, httpCode: Int): Throwable
    }
}
