package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * Runs one of two start-up actions, chosen by kind. The meaning of source, state and owner depends
 * on which constructor built the task.
 */
public final class ProducerTask implements Action0 {

    public final Object source, state, owner;
    public final Subscriber subscription;
    public final rx.Observable downstream;
    public final AtomicLong requested;
    // 0 or 1, set by the constructor used; selects what start() does
    public final int kind;

    public ProducerTask(ObservableHolder observableHolder,
                        Subscriber subscriber, kf observable,
                        RequestArbiter requestArbiter, AtomicLong atomicLong, SubscriptionRef subscriptionRef) {
        this.kind = 0;
        this.owner = observableHolder;
        this.subscription = subscriber;
        this.downstream = observable;
        this.source = requestArbiter;
        this.requested = atomicLong;
        this.state = subscriptionRef;
    }

    public ProducerTask(rx.Observable observable, Subscriber subscriber, AtomicLong atomicLong, Subscription2 subscription2, ProducerTask producerTask, AtomicBoolean atomicBoolean) {
        this.kind = 1;
        this.downstream = observable;
        this.subscription = subscriber;
        this.requested = atomicLong;
        this.source = subscription2;
        this.state = producerTask;
        this.owner = atomicBoolean;
    }

    @Override public final void call() {
        switch (this.kind) {
            case 0 :
                final Subscriber subscription = this.subscription;
                // An already unsubscribed subscriber gets nothing wired up.
                if (!subscription.isUnsubscribed()) {
                    // The new subscription is stored in state before the owner's observable is
                    // subscribed with it.
                    final ProducerSubscription producerSubscription = new ProducerSubscription(this);
                    ((SubscriptionRef) this.state).replace(producerSubscription);
                    ((rx.Observable) ((ObservableHolder) this.owner).observable).unsafeSubscribe(producerSubscription);
                }
                return;
            default:
                // kind 1 wraps this task and the subscriber, then subscribes downstream with the
                // wrapper.
                final TaggedSubscriber taggedSubscriber = new TaggedSubscriber(this, this.subscription);
                this.downstream.unsafeSubscribe(taggedSubscriber);
        }

    }
}
