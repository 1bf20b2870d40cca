package com.lanrovan.android.thunder.task;

import com.lanrovan.android.thunder.exception.InvalidRequestException;

/**
 * Retries up to retryCount times, never for an invalid request (also when it comes wrapped in the
 * network error).
 */
public class DefaultRetryPolicy implements RetryPolicy {
    private final int retryCount;
    private int retried;

    public DefaultRetryPolicy(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public synchronized boolean shouldRetry(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof InvalidRequestException) {
                return false;
            }
        }
        if (retried >= retryCount) {
            return false;
        }
        retried++;
        return true;
    }
}
