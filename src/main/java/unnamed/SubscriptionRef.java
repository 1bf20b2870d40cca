/*
 * Puts either a SequentialSubscription or a one-shot action behind the Subscription interface.
 * Unsubscribing kinds 0 and 1 goes to the SequentialSubscription. Kind 2 swaps the CLOSED marker
 * into the reference and runs whatever action was there before, at most once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import rx.functions.Action0;
import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;
import rx.internal.subscriptions.Unsubscribed;

/**
 * kind selects what ref holds. 0 and 1 hold a SequentialSubscription, and 2 holds an Action0 that runs
 * when unsubscribed. The int constructor with 2 starts with an empty reference.
 */
public final class SubscriptionRef implements Subscription {
    /**
     * No-op marker meaning closed; kind 2 compares the reference against it by identity.
     */
    public static final Action0 CLOSED = () -> { };
    public final int kind;
    public final AtomicReference ref;

    public SubscriptionRef(int i) {
        this.kind = i;
        // Kind 0, kind 1 and every value other than 2 get a SequentialSubscription.
        switch (i) {
            case 1:
                this.ref = new SequentialSubscription();
                return;
            case 2:
                this.ref = new AtomicReference();
                return;
            default:
                this.ref = new SequentialSubscription();
                return;
        }
    }

    /**
     * Kind 0 forwards to SequentialSubscription.replace after a null check. Every other kind casts ref
     * to SequentialSubscription, so a kind 2 ref fails the cast.
     */
    public void replace(Subscription subscription) {
        Subscription current;
        int i = this.kind;
        AtomicReference atomicReference = this.ref;
        switch (i) {
            case 0:
                // Only kind 0 checks for null; a null argument is logged and the current
                // subscription stays.
                if (subscription == null) {
                    Logger2.error("Subscription can not be null");
                    return;
                } else {
                    ((SequentialSubscription) atomicReference).replace(subscription);
                    return;
                }
            default:
                SequentialSubscription serialSubscription = (SequentialSubscription) atomicReference;
                // Retries the compare-and-set until the swap succeeds. If the holder is already
                // unsubscribed, the incoming subscription is unsubscribed at once instead of
                // stored.
                do {
                    current = serialSubscription.get();
                    if (current == Unsubscribed.INSTANCE) {
                        subscription.unsubscribe();
                        return;
                    }
                } while (!serialSubscription.compareAndSet(current, subscription));
                // After the swap, the displaced subscription is unsubscribed, unless the slot was
                // empty.
                if (current == null) {
                    return;
                }
                current.unsubscribe();
                return;
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        int i = this.kind;
        AtomicReference atomicReference = this.ref;
        switch (i) {
            case 0:
                return ((SequentialSubscription) atomicReference).isUnsubscribed();
            case 1:
                return ((SequentialSubscription) atomicReference).isUnsubscribed();
            default:
                // True only once unsubscribe has stored CLOSED.
                return atomicReference.get() == CLOSED;
        }
    }

    @Override
    public final void unsubscribe() {
        Action0 previous;
        int i = this.kind;
        AtomicReference atomicReference = this.ref;
        switch (i) {
            case 0:
                ((SequentialSubscription) atomicReference).unsubscribe();
                return;
            case 1:
                ((SequentialSubscription) atomicReference).unsubscribe();
                return;
            default:
                Action0 current = (Action0) atomicReference.get();
                Action0 closed = CLOSED;
                // getAndSet lets exactly one caller win when several race, so the action runs at
                // most once. A null action, as left by the int constructor, runs nothing.
                if (current != closed && (previous = (Action0) atomicReference.getAndSet(closed)) != null && previous != closed) {
                    previous.call();
                    return;
                }
                return;
        }
    }

    public SubscriptionRef(Action0 action) {
        this.kind = 2;
        this.ref = new AtomicReference(action);
    }
}
