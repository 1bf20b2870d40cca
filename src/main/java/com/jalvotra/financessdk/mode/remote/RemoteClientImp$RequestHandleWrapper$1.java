package com.jalvotra.financessdk.mode.remote;

class RemoteClientImp$RequestHandleWrapper$1 implements Runnable {

    RemoteClientImp$RequestHandleWrapper wrapper;

    @Override
    public void run() {
        com.sdk.finances.http.RequestHandle requestHandle = wrapper.handleRef.get();
        // Does nothing once the handle has been collected or was never set.
        if (requestHandle != null)
            requestHandle.a(true);
    }
}
