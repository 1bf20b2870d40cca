package com.android.wacai.webview.middleware;

/**
 * Ends the chain: no later middleware gets the event.
 */
public interface Stop {
    void stop();
}
