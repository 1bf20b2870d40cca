package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * Subscribes downstream through a TaggedSubscriber around this task and the subscriber; source is
 * the worker, state the task scheduled on it, owner the pending flag. (Its former kind 0 is
 * RedoSubscribeTask.)
 */
public final class ProducerTask implements Action0 {

    public final Object source, state, owner;
    public final Subscriber subscription;
    public final rx.Observable downstream;
    public final AtomicLong requested;
    // always 1
    public final int kind;

    public ProducerTask(rx.Observable observable, Subscriber subscriber, AtomicLong atomicLong, rx.Scheduler.Worker subscription2, ProducerTask producerTask, AtomicBoolean atomicBoolean) {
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
            default:
                // kind 1 wraps this task and the subscriber, then subscribes downstream with the
                // wrapper.
                final TaggedSubscriber taggedSubscriber = new TaggedSubscriber(this, this.subscription);
                this.downstream.unsafeSubscribe(taggedSubscriber);
        }

    }
}
