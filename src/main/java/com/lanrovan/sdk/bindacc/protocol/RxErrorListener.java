package com.lanrovan.sdk.bindacc.protocol;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import rx.Subscriber;

/**
 * Passes a request's failure to an Rx subscriber.
 */
public class RxErrorListener extends WacErrorListener {

    private final Subscriber<?> subscriber;

    public RxErrorListener(Subscriber<?> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onErrorResponse(WacError error) {
        subscriber.onError(error);
    }
}
