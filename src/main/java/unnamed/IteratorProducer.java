/*
 * Emits an Iterator's elements to an rx Subscriber under backpressure, using its own AtomicLong
 * value as the count of outstanding requests. A first request of Long.MAX_VALUE switches to an
 * unbounded fast path. Otherwise request adds to the count, and the call that finds it at zero
 * becomes the single emitter, draining until the count is used up. Each element is taken with
 * next() before hasNext() is checked, so an empty iterator ends in an error rather than in
 * completion.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

public final class IteratorProducer extends AtomicLong implements rx.Producer {
    private static final long serialVersionUID = -8730475647105475802L;
    public final rx.Subscriber subscriber;
    public final Iterator iterator;

    public IteratorProducer(rx.Subscriber subscriber, Iterator iterator) {
        this.subscriber = subscriber;
        this.iterator = iterator;
    }

    @Override
    public final void request(long requested) {
        // Once the count is Long.MAX_VALUE the fast path owns emission, so later requests are
        // ignored.
        if (get() == Long.MAX_VALUE) {
            return;
        }

        Iterator iterator = this.iterator;
        rx.Subscriber subscriber = this.subscriber;
        // The fast path starts only when the count is still 0; if a bounded emission is running,
        // Long.MAX_VALUE falls through to the capped addition below.
        if (requested == Long.MAX_VALUE && compareAndSet(0, Long.MAX_VALUE)) {
            do {
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                Object value;

                try {
                    value = iterator.next();
                } catch (Throwable e) {
                    // Iterator failures are handed to Exceptions.throwOrReport and emission stops
                    // without onCompleted.
                    rx.exceptions.Exceptions.throwOrReport(e, subscriber);
                    return;
                }

                subscriber.onNext(value);

                // Rechecked because the subscriber may unsubscribe inside onNext; in that case
                // hasNext is not called.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                boolean hasNext;

                try {
                    hasNext = iterator.hasNext();
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwOrReport(e, subscriber);
                    return;
                }

                if (!hasNext) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                    return;
                }
            } while(true);
        }

        if (requested > 0) {
            // getAndAddCapped returns the previous count. A non-zero value means another call is
            // already emitting and will see the added amount, so this call leaves.
            if (AppUtils2.getAndAddCapped(this, requested) != 0L) {
                return;
            }

            long emitted = 0;

            for (;;) {

                while (emitted != requested) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    Object value;

                    try {
                        value = iterator.next();
                    } catch (Throwable e) {
                        rx.exceptions.Exceptions.throwOrReport(e, subscriber);
                        return;
                    }

                    subscriber.onNext(value);

                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    boolean hasNext;

                    try {
                        hasNext = iterator.hasNext();
                    } catch (Throwable e) {
                        rx.exceptions.Exceptions.throwOrReport(e, subscriber);
                        return;
                    }

                    if (!hasNext) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                        return;
                    }

                    emitted++;
                }

                // The count is reread: if more was requested meanwhile, emission continues toward
                // the new total without resetting emitted.
                requested = get();
                if (emitted == requested) {
                    // produced subtracts the emitted amount and returns the remainder; 0 ends this
                    // emitter, otherwise a new round starts. Example: request(3), then request(2)
                    // during emission, leaves the count at 5; after 5 items produced(5) gives 0
                    // and the loop exits.
                    requested = AppUtils2.produced(this, emitted);
                    if (requested == 0L) {
                        break;
                    }
                    emitted = 0L;
                }
            }
        }
    }
}
