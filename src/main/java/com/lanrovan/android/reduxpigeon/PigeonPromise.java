package com.lanrovan.android.reduxpigeon;

/**
 * The answer channel of one pigeon (JS to native) call: resolve with a result or reject with a
 * message.
 */
public interface PigeonPromise {
    void resolve(Object result);

    void reject(String message);

    void reject(Throwable error);
}
