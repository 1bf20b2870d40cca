package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Emits a single value to a subscriber once a positive amount is requested.
 */
public final class BackpressureRequestProducer extends AtomicBoolean implements rx.Producer {
    private static final long serialVersionUID = -3353584923995471404L;

    /** The value to push if any request arrives. */
    public final Object value;
    /** The subscriber waiting for the value. */
    public final rx.Subscriber subscriber;

    /**
     * Constructs a producer that emits a single value to a subscriber.
     *
     * @param subscriber the target subscriber
     * @param value the singleton value
     */
    public BackpressureRequestProducer(rx.Subscriber subscriber, Object value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public final void request(long n) {
        if (n < 0) {
            Logger2.fail("n >= 0 required");
            return;
        }
        if (n != 0 && compareAndSet(false, true)) {
            rx.Subscriber s = subscriber;
            if (s.isUnsubscribed()) {
                return;
            }

            Object v = value;

            try {
                s.onNext(v);
            } catch (Throwable e) {
                // If onNext throws, the error is handed off and onCompleted is not called.
                AppUtils2.handleErrorWithTag(e, s, v);
                return;
            }

            // The subscriber may unsubscribe inside onNext, so this is checked again before
            // completing.
            if (s.isUnsubscribed()) {
                return;
            }
            s.onCompleted();
        }
    }
}
