/*
 * Subscriber that relays onNext, onError and onCompleted to downstream and unsubscribes the
 * subscriptions field after either terminal event. A producer set on it reaches downstream wrapped
 * in a ServiceHub built with this subscriber, 15 and false. c records the calling thread in runner
 * and passes this subscriber to the stored worker's o.
 */
package unnamed;

public final class ProducerSubscriber2 extends Subscriber implements j2 {
    public final Subscriber downstream;
    public final boolean unsubscribeOnEnd;
    public final fe1 subscriptions;
    public Observable worker;
    public Thread runner;

    public ProducerSubscriber2(Subscriber downstream, boolean unsubscribeOnEnd, fe1 subscriptions, Observable worker) {
        this.downstream = downstream;
        this.unsubscribeOnEnd = unsubscribeOnEnd;
        this.subscriptions = subscriptions;
        this.worker = worker;
    }

    @Override
    public final void setProducer(Producer p) {
        ServiceHub arbiter = new ServiceHub(this, p, 15, false);
        this.downstream.setProducer(arbiter);

    }


    @Override
    public final void c() {
        Observable w = this.worker;
        // The field is cleared before the call, so the worker is not kept once it has been handed
        // over.
        this.worker = null;
        this.runner = Thread.currentThread();
        w.o(this);

    }

    @Override
    public final void onNext(Object t) {
        this.downstream.onNext(t);
    }

    @Override
    public final void onError(Throwable e) {
        Subscription a = this.subscriptions;
        try {
            this.downstream.onError(e);
        } finally {
            // The finally block releases the subscriptions even when downstream.onError throws;
            // onCompleted follows the same pattern.
            a.unsubscribe();
        }

    }

    @Override
    public final void onCompleted() {
        Subscription a = this.subscriptions;
        try {
            this.downstream.onCompleted();
        } finally {
            a.unsubscribe();
        }

    }
}
