package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A source that emits up to the amount requested so far, in its drain loop.
 */
public abstract class DrainingProducer {
    public final AtomicLong requested = new AtomicLong();

    public abstract void drain();
}
