package com.lanrovan.android.neutron.lifecycle;

import rx.Observable;

/**
 * Lifecycle stages of a route call. No stage listener is registered in the app, so each stage
 * passes at once, giving the stage's name.
 */
public class NeutronLifecycleManager {
    public static Observable<String> dispatch(NeutronContext context) {
        return Observable.just(context.lifecycleType.name());
    }
}
