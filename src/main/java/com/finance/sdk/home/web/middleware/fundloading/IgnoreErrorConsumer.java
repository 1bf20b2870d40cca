/*
 * Error consumer for RxJava subscriptions that discards every Throwable, so a failed timer stream
 * ends silently.
 */
package com.finance.sdk.home.web.middleware.fundloading;

import io.reactivex.functions.Consumer;


final class IgnoreErrorConsumer<T> implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    public final void accept(Throwable it) {
    }

    @Override
    public void accept(Object object) { accept((Throwable) object); }
}
