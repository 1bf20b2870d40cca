package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Buffers ranges of values in lists sized by index and bufferSize and
 * skipping.
 * <p>
 * The operator buffers ranges of the upstream's values into Lists where the subsequent Lists are
 * filled up with values starting from bufferSkip indices apart. The List with bufferSize count
 * items are then emitted to the downstream subscriber.
 */
public final class ListBufferSubscriber extends ItemSubscriber {

    public final ItemSubscriber downstream;

    public final int bufferSize;

    public final int bufferSkip;

    public final ArrayDeque buffers;

    public final AtomicLong requested;

    public long index;

    public long produced;

    public ListBufferSubscriber(ItemSubscriber actual, int bufferSize, int bufferSkip) {
        this.downstream = actual;
        this.bufferSize = bufferSize;
        this.bufferSkip = bufferSkip;
        this.buffers = new ArrayDeque();
        this.requested = new AtomicLong();
        // Starts with zero upstream demand.
        request(0L);
    }
    @Override
    public final void onNext(Object value) {
        long i = index;

        ArrayDeque bs = buffers;
        int bufferSize = this.bufferSize;

        // Index wraps to 0 every bufferSkip values, so a new list opens then. With bufferSize 3
        // and bufferSkip 2, lists open at values 0, 2, 4, and each value joins every open list.
        if (i == 0) {
            bs.offer(new ArrayList(bufferSize));
        }

        i++;

        if (i == bufferSkip) {
            index = 0;
        } else {
            index = i;
        }

        for (List b : (ArrayDeque<List>) bs) {
            b.add(value);
        }

        List b = (List) bs.peek();
        // Only the head can reach bufferSize first because it is the oldest open list.
        if (b != null && b.size() == bufferSize) {
            bs.poll();

            produced++;
            downstream.onNext(b);
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Partly filled lists are dropped on error.
        buffers.clear();
        downstream.onError(e);
    }

    @Override
    public final void onCompleted() {
        long p = produced;
        ItemSubscriber actual = downstream;
        AtomicLong requested = this.requested;
        // Lists already emitted are taken off the requested count before the remaining partial
        // lists are drained; emitting more than was requested is reported as an error.
        if (p != 0) {
            if (p > requested.get()) {
                actual.onError(new ProcessingException(FragmentTransactionHelper.concat("More produced than requested? ", p)));
                return;
            }
            requested.addAndGet(-p);
        }
        AppUtils2.drainRequested(requested, buffers, actual, rx.internal.util.UtilityFunctions.identity());
    }
}
