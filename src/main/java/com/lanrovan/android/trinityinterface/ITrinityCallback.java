package com.lanrovan.android.trinityinterface;

/**
 * Outcome of a config SDK call: the data or the error.
 */
public interface ITrinityCallback<T> {
    void onSuccess(T data);

    void onError(TrinityError error);
}
