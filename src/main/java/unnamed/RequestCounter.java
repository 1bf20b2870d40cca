/*
 * Tracks the requested amount as an AtomicLong for a ZipSubscriberDrainer: each onTime adds n
 * through AppUtils2.getAndAddCapped, then drains the subscriber so it can emit against the new
 * demand.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class RequestCounter extends AtomicLong implements RequestProducer {
    private static final long serialVersionUID = -1216676403723546796L;
    public final ZipSubscriberDrainer subscriber;

    public RequestCounter(ZipSubscriberDrainer subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onTime(long n) {
        AppUtils2.getAndAddCapped(this, n);
        this.subscriber.drain();
    }
}
