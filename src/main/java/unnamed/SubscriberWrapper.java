package unnamed;

/**
 * Passes items through. On the first error it switches to a fallback sequence chosen by
 * resumeSelector for that error.
 */
public final class SubscriberWrapper<T> extends Subscriber2<T> {
    public final OperatorFactory resumeSelector;
    public final Subscriber2<? super T> downstream;
    public final RequestArbiter arbiter;
    public final SubscriptionRef scheduler;
    public long receivedCount;
    public boolean completed;

    public SubscriberWrapper(OperatorFactory resumeSelector, Subscriber2<? super T> downstream, RequestArbiter producer,  SubscriptionRef scheduler) {
        this.resumeSelector = resumeSelector;
        this.downstream = downstream;
        this.arbiter = producer;
        this.scheduler = scheduler;
    }

    @Override
    public void onCompleted() {
        // completed makes sure at most one terminal event reaches downstream.
        if (!this.completed) {
            this.completed = true;
            this.downstream.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error after termination is never delivered downstream. It is rethrown if fatal,
        // otherwise reported.
        if (this.completed) {
            AppUtils2.rethrowFatal(e);
            ApiFactory2.reportError(e);
        } else {
            this.completed = true;

            try {
                // Leave the failed source before subscribing the fallback, so the two sources
                // never both emit.
                this.unsubscribe();
                TaggedSubscriber task = new TaggedSubscriber(this, 11);
                this.scheduler.set(task);
                // Items already delivered are reported to the arbiter before the fallback starts.
                // For example, 3 items received means produced(3).
                long count = this.receivedCount;
                if (count != 0L) {
                    this.arbiter.produced(count);
                }

                // Switch to the fallback sequence selected for this error.
                gv0 resume = (gv0) ((ResultMapper) this.resumeSelector.mapper).map(e);
                resume.o(task);
            } catch (Throwable error) {
                // A failure while choosing or subscribing the fallback is handed to downstream
                // through handleError.
                AppUtils2.handleError(error, this.downstream);
            }

        }
    }

    @Override
    public void onNext(T item) {
        // Items that arrive after termination are dropped and not counted.
        if (!this.completed) {
            ++this.receivedCount;
            this.downstream.onNext(item);
        }
    }

    @Override
    public void setProducer(TimeChangeListener producer) {
        this.arbiter.setProducer(producer);
    }
}
