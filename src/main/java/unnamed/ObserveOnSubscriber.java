/*
 * Moves items from the producer's thread onto a worker: the three signal methods only enqueue or
 * record a terminal state and call schedule, and call drains the queue to the child. Delivery
 * stops when emitted reaches the child's requested count; upstream demand starts at the buffer
 * size and is topped up limit items at a time.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.concurrent.atomic.AtomicLong;

public final class ObserveOnSubscriber extends ItemSubscriber implements Action3 {
    
    public final ItemSubscriber actual;

    public final Subscription2 worker;

    public final boolean delayError;
    public final int limit;
    public final AbstractQueue queue;

    public final AtomicLong requested = new AtomicLong();
    public final AtomicLong wip = new AtomicLong();

    public volatile boolean done;
    public Throwable error;

    /**
     * Count since the last top-up, saved between drain runs because call works on a local copy.
     */
    public long emitted;

    public ObserveOnSubscriber(WorkerFactory scheduler, ItemSubscriber child,
            boolean delayError, int bufferSize) {
        this.actual = child;
        this.worker = scheduler.createWorker();
        this.delayError = delayError;
        int calculatedSize = (bufferSize > 0) ? bufferSize : RxBuffer.SIZE;
        // Three quarters of the buffer: with 128 slots, 128 - 32 = 96.
        limit = calculatedSize - (calculatedSize >> 2);
        if (AtomicUtil.isUnsafeAvailable()) {
            queue = new SpscArrayQueue(calculatedSize);
        } else {
            queue = new SpscAtomicQueue(calculatedSize);
        }

        request(calculatedSize);
    }

    @Override
    public void onNext(Object t) {
        if (isUnsubscribed() || done) {
            return;
        }

        // Nulls are stored as a sentinel because a null from poll means empty; unwrapNull restores
        // them. A full queue turns into an error.
        if (!queue.offer(t == null ? AppUtils.NULL_SENTINEL : t)) {
            Throwable cause = new ProcessingException();

            onError(cause);

            return;
        }
        schedule();
    }

    @Override
    public void onError(Throwable e) {
        if (isUnsubscribed() || done) {
            ApiFactory2.reportError(e);
            return;
        }

        // error is written before the volatile done, so a drain that sees done also sees the
        // error.
        error = e;
        done = true;

        schedule();
    }

    @Override
    public void onCompleted() {
        if (isUnsubscribed() || done) {
            return;
        }

        done = true;

        schedule();
    }

    public void schedule() {
        // Only the call that lifts wip from 0 schedules the worker; others just bump it so the
        // running drain loops again.
        if (wip.getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }

    @Override
    public void call() {
        long emitted = this.emitted;
        AbstractQueue q = queue;
        ItemSubscriber localChild = this.actual;

        long missed = 1L;
        do {

            long requestedAmount = requested.get();

            while (requestedAmount != emitted) {
                boolean d = done;
                Object v = q.poll();
                boolean empty = v == null;

                if (checkTerminated(d, empty, localChild, q)) {
                    return;
                }

                if (empty) {
                    break;
                }

                Object o = AppUtils.unwrapNull(v);
                localChild.onNext(o);

                emitted++;
                // Every limit items, that count is taken off requested and asked again from
                // upstream, 96 at a time in the example above.
                if (emitted == limit) {
                    requestedAmount = BackpressureUtils.produced(requested, emitted);
                    request(emitted);
                    emitted = 0L;
                }
            }

            if (requestedAmount == emitted) {
                if (checkTerminated(done, q.isEmpty(), localChild, q)) {
                    return;
                }
            }

            this.emitted = emitted;
            // Subtracts the signals handled; a nonzero remainder means new ones arrived during the
            // pass, so it repeats.
            missed = wip.addAndGet(-missed);
        } while (missed != 0L);
    }

    public boolean checkTerminated(boolean d, boolean empty, ItemSubscriber a, AbstractQueue q) {
        if (a.isUnsubscribed()) {
            q.clear();
            return true;
        }

        // Without delayError an error drops queued items and ends at once, while completion waits
        // for an empty queue; the worker is unsubscribed in a finally either way.
        if (d) {
            if (delayError) {
                if (empty) {
                    Subscription unsubscribe = this.worker;
                    try {
                        Throwable e = error;
                        if (e != null) {
                            a.onError(e);
                        } else {
                            a.onCompleted();
                        }
                    } finally {
                        unsubscribe.unsubscribe();
                    }
                }
            } else {
                Throwable e = error;
                if (e != null) {
                    q.clear();
                    Subscription unsubscribe = this.worker;
                    try {
                        a.onError(e);
                    } finally {
                        unsubscribe.unsubscribe();
                    }
                    return true;
                } else if (empty) {
                    Subscription unsubscribe = this.worker;
                    try {
                        a.onCompleted();
                    } finally {
                        unsubscribe.unsubscribe();
                    }
                    return true;
                }
            }
        }

        return false;
    }
}
