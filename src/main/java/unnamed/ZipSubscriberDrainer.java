/*
 * Zip emission loop. The AtomicLong itself counts drain calls, so only one thread emits at a time.
 * Each round peeks at every source's queue. When all have an item and `requested` is positive, it
 * combines them with the zipper, emits the result and polls each queue. A completion marker at the
 * head of any queue completes the child and cancels all sources. drain does nothing until
 * `sources` is set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ZipSubscriberDrainer extends AtomicLong {

    private static final long serialVersionUID = 5995274816189928317L;
    /**
     * The refill threshold is 70% of the buffer size. For a SIZE of 128, 89.6 truncates to 89.
     */
    public static final int bufferSize = (int) (RxBuffer.SIZE * 0.7);

    public final Subscriber2 parent;

    public final SdkConfigHelper zipper;

    public final CompositeSubscription2 cancellation = new CompositeSubscription2();

    public volatile Object[] sources;

    public AtomicLong requested;

    public int emitted;

    public ZipSubscriberDrainer(Subscriber2 parent, SdkConfigHelper zipFunction) {
        this.parent = parent;
        this.zipper = zipFunction;
        // Registering `cancellation` with the parent ties the inner sources' lifetime to the
        // parent's subscription.
        parent.add(cancellation);
    }

    public final void drain() {
        final Object old = AppUtils.completedSentinel;

        Object[] sources = this.sources;
        if (sources == null) {
            return;
        }

        // this needs to be only upon entering the outermost drain of the queue
        if (getAndIncrement() != 0) {
            return;
        }

        int n = sources.length;

        final Subscriber2 child = parent;
        final AtomicLong rq = requested;

        for (;;) {

            // A new array each round, because it is handed to the zip function and the child.
            Object[] vs = new Object[n];

            boolean allReady = true;

            for (int j = 0; j < n; j++) {
                RxBuffer queue = ((ZipInnerSubscriber) sources[j]).queue;
                Object o = queue.peek();
                if (o == null) {
                    allReady = false;
                } else {
                    // One finished source ends the zip, even if other queues still hold items.
                    if (o == old) {
                        child.onCompleted();

                        cancellation.unsubscribe();

                        return;
                    }
                    o = AppUtils.unwrapNull(o);
                    vs[j] = o;
                }
            }

            // Emission needs an item from every source plus outstanding demand. Without either,
            // the loop goes to the missed-work check.
            if (allReady && rq.get() > 0) {

                try {
                    Object v = zipper.mergeSdkInfo(vs);
                    child.onNext(v);
                    rq.decrementAndGet();
                    emitted++;
                } catch (Throwable e) {
                    // The zip function failed; the error and the inputs are reported to the child,
                    // and draining stops.
                    AppUtils2.handleErrorWithTag(e, child, vs);
                    return;
                }

                for (Object obj : sources) {
                    RxBuffer queue = ((ZipInnerSubscriber) obj).queue;
                    queue.poll();
                    // Checking the new head right after polling completes without waiting for
                    // another round.
                    if (queue.peek() == old) {
                        child.onCompleted();

                        cancellation.unsubscribe();

                        return;
                    }
                }
                // With a threshold of 89, after the 90th emission each source is asked for 90 more
                // and the count restarts at 0.
                if (emitted > bufferSize) {
                    for (Object obj : sources) {
                        ((ZipInnerSubscriber) obj).request(emitted);
                    }
                    emitted = 0;
                }
                continue;
            }

            // If other drain calls arrived during this pass, the counter is still positive and the
            // loop runs again; otherwise it exits.
            if (decrementAndGet() <= 0) {
                return;
            }
        }
    }
}
