/*
 * Groups rx Subscriptions so that one unsubscribe call tears them all down. add and unsubscribe
 * share the subscriptions list and the volatile unsubscribed flag. Each checks the flag once
 * without a lock and again inside a lock on this. Once unsubscribed, a later add unsubscribes the
 * incoming subscription at once instead of storing it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import rx.Subscription;

public final class CompositeSubscription implements Subscription {
    /**
     * Created lazily by add when the no-argument constructor was used, and set to null by
     * unsubscribe.
     */
    public LinkedList subscriptions;
    public volatile boolean unsubscribed;

    public CompositeSubscription() {
    }

    public CompositeSubscription(Subscription subscription) {
        LinkedList linkedList = new LinkedList();
        this.subscriptions = linkedList;
        linkedList.add(subscription);
    }

    public CompositeSubscription(Subscription... subscriptions) {
        this.subscriptions = new LinkedList(Arrays.asList(subscriptions));
    }

    /**
     * An argument that is already unsubscribed is ignored. The unlocked read skips the lock on the
     * common path. The read under the lock stops an add from slipping in after unsubscribe has
     * detached the list.
     */
    public final void add(Subscription subscription) {
        if (!subscription.isUnsubscribed()) {
            if (!this.unsubscribed) {
                synchronized (this) {
                    if (!this.unsubscribed) {
                        LinkedList linkedList = this.subscriptions;
                        if (linkedList == null) {
                            linkedList = new LinkedList();
                            this.subscriptions = linkedList;
                        }
                        linkedList.add(subscription);
                        return;
                    }
                }
            }
            // Reached only when this composite is already unsubscribed, so the late child is
            // released rather than left running.
            subscription.unsubscribe();
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        if (!this.unsubscribed) {
            Collection list;
            ArrayList errors;
            // The list is detached under the lock, but its children are unsubscribed outside it,
            // so a child's unsubscribe does not run while the lock is held.
            synchronized (this) {
                if (this.unsubscribed) {
                    return;
                }
                this.unsubscribed = true;
                list = this.subscriptions;
                errors = null;
                this.subscriptions = null;
            }
            if (list != null) {
                for (Subscription subscription : (Collection<Subscription>) list) {
                    // A failing child does not stop the rest. Each Throwable is collected and
                    // handed together to AppUtils2.throwIfErrors after the loop.
                    try {
                        subscription.unsubscribe();
                    } catch (Throwable th) {
                        if (errors == null) {
                            errors = new ArrayList();
                        }
                        errors.add(th);
                    }
                }
                AppUtils2.throwIfErrors(errors);
            }
        }
    }
}
