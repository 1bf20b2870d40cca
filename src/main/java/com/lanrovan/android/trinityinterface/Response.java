package com.lanrovan.android.trinityinterface;

/**
 * Listeners of a config SDK request: the answer body, or the error.
 */
public final class Response {
    private Response() {
    }

    public interface Listener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(TrinityError error);
    }
}
