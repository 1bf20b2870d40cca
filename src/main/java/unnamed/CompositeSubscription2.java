package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import rx.Subscription;
import rx.exceptions.Exceptions;

/**
 * A group of subscriptions that are unsubscribed together (the RxJava 1 composite subscription).
 * Once this group is unsubscribed it stays so, and anything added later is unsubscribed at once.
 */
public final class CompositeSubscription2 implements Subscription {
    // Created on the first add; set back to null when the group is unsubscribed.
    public HashSet subscriptions;
    public volatile boolean unsubscribed;

    public CompositeSubscription2() {
    }

    /**
     * Adds a child. A child that is already unsubscribed is ignored; one added after this group
     * was unsubscribed is unsubscribed instead of kept.
     */
    public void add(Subscription subscription) {
        if (subscription.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            // The flag is read again under the lock so an add racing with unsubscribe is not kept.
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet(4);
                    }
                    subscriptions.add(subscription);
                    return;
                }
            }
        }
        subscription.unsubscribe();
    }

    /**
     * Removes a child and unsubscribes it. Does nothing when the child is not in this group.
     */
    public void remove(Subscription subscription) {
        if (!unsubscribed) {
            boolean removed;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                removed = subscriptions.remove(subscription);
            }
            if (removed) {
                // Unsubscribed outside the lock.
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Unsubscribes every child once. A failing child does not stop the others; the errors are
     * rethrown together afterwards.
     */
    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Collection list;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                list = subscriptions;
                subscriptions = null;
            }
            unsubscribeAll(list);
        }
    }

    private static void unsubscribeAll(Collection list) {
        if (list == null) {
            return;
        }
        List errors = null;
        for (Object o : list) {
            try {
                ((Subscription) o).unsubscribe();
            } catch (Throwable e) {
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(e);
            }
        }
        Exceptions.throwIfAny(errors);
    }
}
