package com.lanrovan.lib.extension.rx.subjects;

import rx.Subscription;

/**
 * Subscription helpers.
 */
public class SubscriberHelper {

    /** Unsubscribes when the subscription is there and still active. */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
