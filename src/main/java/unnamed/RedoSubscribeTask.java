package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * Subscribes the owner's observable again through a fresh subscription, kept in state (library
 * copy, moved out of ProducerTask, its kind 0).
 */
public final class RedoSubscribeTask implements Action0 {

    public final Object source, state, owner;
    public final Subscriber subscription;
    public final rx.Observable downstream;
    public final AtomicLong requested;

    public RedoSubscribeTask(ObservableHolder observableHolder,
                        Subscriber subscriber, kf observable,
                        RequestArbiter requestArbiter, AtomicLong atomicLong, SubscriptionRef subscriptionRef) {
        this.owner = observableHolder;
        this.subscription = subscriber;
        this.downstream = observable;
        this.source = requestArbiter;
        this.requested = atomicLong;
        this.state = subscriptionRef;
    }

    @Override public final void call() {
        final Subscriber subscription = this.subscription;
        // An already unsubscribed subscriber gets nothing wired up.
        if (!subscription.isUnsubscribed()) {
            // The new subscription is stored in state before the owner's observable is
            // subscribed with it.
            final ProducerSubscription producerSubscription = new ProducerSubscription(this);
            ((SubscriptionRef) this.state).replace(producerSubscription);
            ((rx.Observable) ((ObservableHolder) this.owner).observable).unsafeSubscribe(producerSubscription);
        }
    }
}
