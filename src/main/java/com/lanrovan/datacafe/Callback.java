package com.lanrovan.datacafe;

/**
 * Result of Store.fetch: the value, a failure of the request, or an error answered by the server.
 */
public interface Callback<T> {
    void onSuccess(Store<T> store, T t);

    void onError(Store<T> store, Throwable throwable);

    void onError(Store<T> store, String error, int errorCode);
}
