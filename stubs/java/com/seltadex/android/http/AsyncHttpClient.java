package com.seltadex.android.http;

import android.content.Context;

/**
 * Stand-in for the fund-trading SDK's bundled async HTTP library (not available): keeps the
 * client settings; it sends no requests, so there are none to cancel.
 */
public class AsyncHttpClient {
    private int timeout;
    private int maxRetries;
    private int retryTimeout;
    private String userAgent;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setMaxRetriesAndTimeout(int retries, int timeout) {
        maxRetries = retries;
        retryTimeout = timeout;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
    }
}
