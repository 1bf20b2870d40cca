/*
 * Adds positive request amounts to its own counter, capped, and asks the parent to drain. Zero is
 * ignored, and negative values go to Logger2.fail.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class RequestProducer extends AtomicLong implements TimeChangeListener {

    private static final long serialVersionUID = -1214379189873595503L;

    public final Drainer parent;

    public RequestProducer(Drainer parent) {
        this.parent = parent;
    }

    @Override
    public void onTime(long n) {
        if (n > 0L) {
            // Once the counter reaches Long.MAX_VALUE, later requests skip both the add and the
            // drain.
            if (get() != Long.MAX_VALUE) {
                AppUtils2.getAndAddCapped(this, n);
                parent.drain();
            }
        } else
        if (n < 0L) {
            Logger2.fail("n >= 0 required");
        }
    }
}
