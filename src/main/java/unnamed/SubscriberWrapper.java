/*
 * RxJava 1 subscriber that forwards items and completion downstream, and on the first error
 * switches to a fallback Observable chosen by resumeSelector. It counts delivered items so that
 * the shared ProducerArbiter can deduct them before the fallback takes over, keeping the
 * outstanding request count right. The completed flag lets only one terminal path run and drops
 * items after it.
 */
package unnamed;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.functions.Func1;
import rx.internal.producers.ProducerArbiter;
import rx.subscriptions.SerialSubscription;

public final class SubscriberWrapper<T> extends Subscriber<T> {
    public final Func1<Throwable, ? extends Observable<? extends T>> resumeSelector;
    public final Subscriber<? super T> downstream;
    public final ProducerArbiter arbiter;
    public final SerialSubscription scheduler;
    /**
     * Counts only items delivered before the switch, because onNext ignores items once completed
     * is set.
     */
    public long receivedCount;
    public boolean completed;

    public SubscriberWrapper(Func1<Throwable, ? extends Observable<? extends T>> resumeSelector, Subscriber<? super T> downstream, ProducerArbiter producer, SerialSubscription scheduler) {
        this.resumeSelector = resumeSelector;
        this.downstream = downstream;
        this.arbiter = producer;
        this.scheduler = scheduler;
    }

    @Override
    public void onCompleted() {
        if (!this.completed) {
            this.completed = true;
            this.downstream.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.completed) {
            // An error arriving after termination is passed to AppUtils2.rethrowFatal and then
            // ApiFactory2.reportError, never downstream.
            AppUtils2.rethrowFatal(e);
            ApiFactory2.reportError(e);
        } else {
            this.completed = true;

            try {
                // Unsubscribing detaches this subscriber from the failed source; setting the task
                // into the SerialSubscription unsubscribes any subscription it held before.
                this.unsubscribe();
                TaggedSubscriber task = new TaggedSubscriber(this, 11);
                this.scheduler.set(task);
                long count = this.receivedCount;
                // Example: if downstream requested 10 and 4 arrived, produced(4) leaves 6
                // outstanding for the fallback.
                if (count != 0L) {
                    this.arbiter.produced(count);
                }

                // Switch to the fallback sequence selected for this error.
                Observable<? extends T> resume = this.resumeSelector.call(e);
                resume.unsafeSubscribe(task);
            } catch (Throwable error) {
                // A selector that throws, or a subscribe that fails, is passed with downstream to
                // AppUtils2.handleError.
                AppUtils2.handleError(error, this.downstream);
            }

        }
    }

    @Override
    public void onNext(T item) {
        if (!this.completed) {
            ++this.receivedCount;
            this.downstream.onNext(item);
        }
    }

    @Override
    public void setProducer(Producer producer) {
        // The upstream producer is registered with the shared arbiter, so downstream requests are
        // tracked in one place across the switch.
        this.arbiter.setProducer(producer);
    }
}
