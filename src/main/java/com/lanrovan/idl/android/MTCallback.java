package com.lanrovan.idl.android;

import android.os.Handler;
import android.os.Looper;

import com.lanrovan.idl.client.BaseCallback;
import com.lanrovan.idl.service.ResultError;

/**
 * A callback for Android screens: results arrive on the HTTP thread and are handed to the main
 * thread, success as onLoadSuccess and failure as onException.
 */
public abstract class MTCallback<T> extends BaseCallback<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onSuccess(final T result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onLoadSuccess(result);
            }
        });
    }

    @Override
    public void caught(final ResultError error, final Throwable e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onException(error, e);
            }
        });
    }

    /** The decoded result, on the main thread. */
    public void onLoadSuccess(T result) {
    }

    /** A server error (error set) or a transport/decode failure (e set), on the main thread. */
    public void onException(ResultError error, Throwable e) {
    }
}
