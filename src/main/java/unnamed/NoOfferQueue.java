/*
 * Base fused queue built on AtomicInteger whose offer always throws UnsupportedOperationException;
 * subclasses supply the remaining queue methods.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NoOfferQueue extends AtomicInteger implements io.reactivex.internal.fuseable.QueueDisposable {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(Object item) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
