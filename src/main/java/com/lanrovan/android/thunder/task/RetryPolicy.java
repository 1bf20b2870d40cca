package com.lanrovan.android.thunder.task;

/**
 * Decides whether a failed download attempt is tried again.
 */
public interface RetryPolicy {
    boolean shouldRetry(Throwable error);
}
