package com.sdk.finances.http;

/**
 * A running request of AsyncHttpClient.
 */
public interface RequestHandle {

    /**
     * Cancels the request; mayInterruptIfRunning also interrupts a request already being sent.
     * Returns false when it had already finished or been cancelled.
     */
    boolean a(boolean mayInterruptIfRunning);
}
