package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;

/**
 * Removes its action from the parent list once, when unsubscribed.
 */
public final class CompositeTask extends AtomicBoolean implements Subscription {
    public final ScheduledAction subject;
    public final CompositeSubscription parent;

    public CompositeTask(ScheduledAction action, CompositeSubscription parent) {
        this.subject = action;
        this.parent = parent;
    }

    @Override
    public boolean isUnsubscribed() {
        return subject.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        if (compareAndSet(false, true) && !parent.unsubscribed) {
            boolean removed;
            synchronized (parent) {
                if (parent.unsubscribed || parent.subscriptions == null) {
                    return;
                }
                removed = parent.subscriptions.remove(subject);
            }
            if (removed) {
                subject.unsubscribe();
            }
        }
    }
}
