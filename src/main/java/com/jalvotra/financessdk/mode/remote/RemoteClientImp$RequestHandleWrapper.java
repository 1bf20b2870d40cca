package com.jalvotra.financessdk.mode.remote;

import java.lang.ref.WeakReference;

class  RemoteClientImp$RequestHandleWrapper implements RequestHandle {

    final RemoteClientImp owner;

    /**
     * Weak, so this wrapper never keeps the client's handle alive. It holds null from the start
     * when building the request failed.
     */
    final WeakReference<com.sdk.finances.http.RequestHandle> handleRef;

    public RemoteClientImp$RequestHandleWrapper(RemoteClientImp owner, com.sdk.finances.http.RequestHandle handle) {
        this.owner = owner;
        this.handleRef = new WeakReference<>(handle);
    }
}
