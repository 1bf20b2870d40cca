/*
 * Fans values from one source out to many subscribers, using itself as an AtomicReference to the
 * current array of DrainState entries. addSubscriber and removeSubscriber replace that array by
 * copying and compare-and-set, retrying on contention. The TERMINATED array marks that no further
 * subscribers are accepted. onNext appends each value to the parent's chunked buffer and then
 * drains for every subscriber. onCompleted and onError set the parent's done flag, swap in
 * TERMINATED and drain each former subscriber a final time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubscriber extends AtomicReference implements Action, ResultObserver {

    private static final long serialVersionUID = 5952362471246910544L;

    public final SpscArrayQueue2 parent;

    public static final DrainState[] EMPTY = new DrainState[0];

    /**
     * Both arrays have zero length but are distinct instances, so identity checks tell them apart.
     */
    public static final DrainState[] TERMINATED = new DrainState[0];

    @SuppressWarnings("unchecked")
    public PublishSubscriber(SpscArrayQueue2 parent) {
        this.parent = parent;
        lazySet(EMPTY);
    }

    @Override
    public final void addSubscriber(Object subscriber) {
        Subscriber2 s = (Subscriber2) subscriber;
        // The DrainState is attached to the subscriber before it is published in the array.
        DrainState psos = new DrainState(s, this);
        s.add(psos);
        s.setProducer(psos);

        for (;;) {
            DrainState[] a = (DrainState[]) get();
            // After termination no entry is added, but drain still runs for the new subscriber
            // below.
            if (a == TERMINATED) {
                break;
            }

            int n = a.length;
            DrainState[] b = new DrainState[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = psos;

            if (compareAndSet(a, b)) {
                // A subscriber that unsubscribed while being added is taken out again and never
                // drained.
                if (psos.subscriber.isUnsubscribed()) {
                    removeSubscriber(psos);
                    return;
                }
                break;
            }
        }

        parent.drain(psos);
    }

    public final void removeSubscriber(DrainState psos) {
        for (;;) {
            DrainState[] a = (DrainState[]) get();
            int n = a.length;
            // An empty or terminated array has nothing to remove.
            if (n == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == psos) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            DrainState[] b;
            // Removing the only entry reuses EMPTY; otherwise the array is copied around the
            // removed slot, so removing index 1 of 3 keeps slots 0 and 2.
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new DrainState[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (compareAndSet(a, b)) {
                break;
            }
        }
    }

    @Override
    public final void onCompleted() {
        SpscArrayQueue2 s = parent;
        s.done = true;
        // getAndSet ends termination in one step: later adds see TERMINATED, and a later terminal
        // call gets the empty TERMINATED array and drains no one.
        for (DrainState rs : (DrainState[]) getAndSet(TERMINATED)) {
            s.drain(rs);
        }
    }

    @Override
    public final void onError(Throwable error) {
        List<Throwable> errors = null;
        SpscArrayQueue2 s = parent;
        // An error that arrives after done is already set is reported instead of being stored.
        if (s.done) {
            ApiFactory2.report(error);
        } else {
            s.error = error;
            s.done = true;
        }
        for (DrainState rs : (DrainState[]) getAndSet(TERMINATED)) {
            // Each drain failure is collected so every subscriber is still drained; the list goes
            // to throwIfErrors at the end.
            try {
                s.drain(rs);
            } catch (Throwable e) {
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(e);
            }
        }
        AppUtils2.throwIfErrors(errors);
    }

    @Override
    public final void onNext(Object value) {
        SpscArrayQueue2 s = parent;
        if (!s.done) {
            int i = s.consumerIndex;
            // The last slot of each chunk links to the next chunk: with a length of 4, three
            // values fill slots 0 to 2, and the fourth goes into slot 0 of a new chunk stored in
            // slot 3.
            if (i == s.currentBuffer.length - 1) {
                Object[] next = new Object[s.currentBuffer.length];
                next[0] = value;
                s.consumerIndex = 1;
                s.currentBuffer[i] = next;
                s.currentBuffer = next;
            } else {
                s.currentBuffer[i] = value;
                s.consumerIndex = i + 1;
            }
            // producerIndex counts every value stored across all chunks.
            s.producerIndex++;
        }

        // A value arriving after done is not stored, but drain still runs for each current
        // subscriber.
        for (DrainState rs : (DrainState[]) get()) {
            s.drain(rs);
        }
    }
}
