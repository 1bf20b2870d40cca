/*
 * Ties one scheduled action to the composite holding it, so that unsubscribing removes the action
 * from that composite at most once. The unsubscribed state it reports is read from the action's
 * own subscription.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;

public final class ActionSubscription extends AtomicBoolean implements Subscription {
    private static final long serialVersionUID = 247232374289553518L;
    public final ScheduledAction subject;
    public final CompositeSubscription2 pool;

    public ActionSubscription(ScheduledAction action, CompositeSubscription2 compositeSubscription) {
        subject = action;
        pool = compositeSubscription;
    }

    @Override
    public final boolean isUnsubscribed() {
        return subject.subscription.unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        // The atomic switch from false to true lets only the first of several concurrent
        // unsubscribe calls reach remove.
        if (compareAndSet(false, true)) {
            pool.remove(subject);
        }
    }
}
