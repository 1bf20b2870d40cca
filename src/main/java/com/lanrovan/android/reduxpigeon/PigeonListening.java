package com.lanrovan.android.reduxpigeon;

import android.app.Activity;

/**
 * Handles one pigeon key: receives the calling activity, the parsed params and the promise to
 * answer.
 */
public interface PigeonListening<T> {
    void run(Activity activity, T params, PigeonPromise promise);
}
