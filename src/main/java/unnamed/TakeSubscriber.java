/*
 * Relays items from upstream to downstream in one of two modes fixed by the constructor. Mode 0,
 * built from a TakeOperator, forwards at most limit items, then completes downstream and
 * unsubscribes; its producer reaches downstream wrapped in a ServiceHolder2 built with this
 * subscriber. Mode 1, built from an OperatorFactory, forwards items while a predicate reached
 * through the factory returns true, and completes on the first false. Once done is set, later
 * terminal events are kept from downstream.
 */
package unnamed;

public final class TakeSubscriber extends ItemSubscriber {
    public final int mode;
    public final ItemSubscriber downstream;
    public final Object source;

    /**
     * Mode 0 counts every item seen, including dropped ones; mode 1 counts every item tested.
     */
    public int count;
    /**
     * Set by a terminal event in mode 0, and in mode 1 by a false result or a predicate failure.
     */
    public boolean done;

    public TakeSubscriber(TakeOperator takeOperator, ItemSubscriber child) {
        super();
        this.mode = 0;
        this.source = takeOperator;
        this.downstream = child;
    }

    public TakeSubscriber(OperatorFactory operatorFactory, ItemSubscriber itemSubscriber, ItemSubscriber child) {
        super(itemSubscriber, false);
        this.mode = 1;
        this.source = operatorFactory;
        this.downstream = child;
    }

    @Override
    public final void setProducer(rx.Producer producer) {
        switch (this.mode) {
            case 0:
                ServiceHolder2 wrappedProducer = new ServiceHolder2(this, producer);
                this.downstream.setProducer(wrappedProducer);
                return;
            default:
                super.setProducer(producer);
                return;
        }
    }

    @Override
    public final void onCompleted() {
        switch (this.mode) {
            case 0:
                if (!this.done) {
                    this.done = true;
                    this.downstream.onCompleted();
                    return;
                }
                return;
            default:
                if (!this.done) {
                    this.downstream.onCompleted();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                // The finally block unsubscribes even if downstream throws. An error arriving
                // after done goes to ApiFactory2.reportError instead of downstream.
                if (!this.done) {
                    this.done = true;
                    try {
                        this.downstream.onError(th);
                    } finally {
                        unsubscribe();
                    }
                } else {
                    ApiFactory2.reportError(th);
                }
                return;
            default:
                if (!this.done) {
                    this.downstream.onError(th);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onNext(Object item) {
        ItemSubscriber resultObserver = this.downstream;
        Object sourceOperator = this.source;
        switch (this.mode) {
            case 0:
                if (!isUnsubscribed()) {
                    int previousCount = this.count;
                    this.count = previousCount + 1;
                    TakeOperator takeOperator = (TakeOperator) sourceOperator;
                    // With a limit of 2, the first item forwards with count 1. The second forwards
                    // with count 2, then completes and unsubscribes. A third, if it still arrives,
                    // fails 2 < 2 and is dropped. With a limit of 0 every item is dropped and
                    // onNext never completes downstream.
                    if (previousCount < takeOperator.limit) {
                        boolean reachedLimit = this.count == takeOperator.limit;
                        resultObserver.onNext(item);
                        if (reachedLimit && !this.done) {
                            this.done = true;
                            try {
                                resultObserver.onCompleted();
                            } finally {
                                unsubscribe();
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                boolean accepted;
                try {
                    // The predicate is the LifecycleFunction held by the ExifReader that is the
                    // factory's target; its result is cast to Boolean.
                    ExifReader exifReader = (ExifReader) ((OperatorFactory) sourceOperator).target;
                    this.count++;
                    accepted = ((Boolean) ((LifecycleFunction) exifReader.target).transform(item)).booleanValue();
                } catch (Throwable th) {
                    this.done = true;
                    AppUtils2.handleErrorWithTag(th, resultObserver, item);
                    unsubscribe();
                    return;
                }
                if (accepted) {
                    resultObserver.onNext(item);
                } else {
                    // The first rejected item is not forwarded; downstream completes and upstream
                    // is unsubscribed.
                    this.done = true;
                    resultObserver.onCompleted();
                    unsubscribe();
                }
                return;
        }
    }
}
