package com.lanrovan.datacafe.config;

import rx.Observable;

/**
 * Requests the value of one config key from the server.
 */
public abstract class CloudProvider<R> {
    public abstract Observable<R> request();
}
