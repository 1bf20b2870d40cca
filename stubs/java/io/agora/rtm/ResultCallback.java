package io.agora.rtm;

/** Stand-in for the Agora RTM 1.x SDK (not served): outcome of an asynchronous call. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
