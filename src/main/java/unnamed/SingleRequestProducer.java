/*
 * Turns downstream request counts into upstream requests on a ProducerSubscriber. The inherited
 * AtomicBoolean marks whether the first request has happened. A count of zero requests nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleRequestProducer extends AtomicBoolean implements TimeChangeListener {
    private static final long serialVersionUID = 3428177408082367154L;
    public final ProducerSubscriber subscriber;

    public SingleRequestProducer(ProducerSubscriber subscriber2) {
        this.subscriber = subscriber2;
    }

    @Override
    public final void onTime(long n) {
        if (n < 0) {
            Logger2.error(StringConcat.concat("n >= 0 required but it was ", n));
        } else if (n != 0) {
            ProducerSubscriber subscriber2 = this.subscriber;
            int producerTimes = subscriber2.stride;
            int currentRequestedQuantity = subscriber2.chunkSize;
            // only the very first request uses the reduced amount; all later ones request n strides
            if (get() || !compareAndSet(false, true)) {
                subscriber2.request(AppUtils2.safeMultiply(n, producerTimes));
                return;
            }
            int i = currentRequestedQuantity;
            subscriber2.request(AppUtils2.safeAdd(AppUtils2.safeMultiply(n, currentRequestedQuantity), AppUtils2.safeMultiply(producerTimes - i, n - 1)));
        }
    }
}
