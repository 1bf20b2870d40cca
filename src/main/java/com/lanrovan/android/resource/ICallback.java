package com.lanrovan.android.resource;

/**
 * Answer of an asynchronous resource call: a value or the failure.
 */
public interface ICallback<T> {
    void onSuccess(T t);

    void onFailure(Throwable throwable);
}
