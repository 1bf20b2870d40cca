/*
 * Wraps a PublishSubscriber and forwards each onNext, onError and onCompleted call to it
 * unchanged.
 */
package unnamed;

public final class ObserverAdapter extends AbstractWrapper {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public final PublishSubscriber subscriber;

    public ObserverAdapter(final PublishSubscriber subscriber) {
        super(subscriber);
        this.subscriber = subscriber;
    }

    /**
     * Each call builds a new SpscArrayQueue2 and subscriber, so adapters never share a queue.
     */
    public static ObserverAdapter create() {
        final SpscArrayQueue2 eventQueue = new SpscArrayQueue2();
        final PublishSubscriber s = new PublishSubscriber(eventQueue);
        return new ObserverAdapter(s);

    }

    @Override
    public final void onCompleted() {
        subscriber.onCompleted();
    }

    @Override
    public final void onError(final Throwable t) {
        subscriber.onError(t);
    }

    @Override
    public final void onNext(final Object t) {
        subscriber.onNext(t);
    }
}
