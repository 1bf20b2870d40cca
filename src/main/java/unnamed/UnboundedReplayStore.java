/*
 * Stores values in a growable list and replays them to subscribers, each tracked by a
 * ReplayCursor. tail is the count of elements readers may see. When done is set, the last of them
 * is the terminal item, either Notifications.COMPLETE or an ErrorHolder. drain uses the cursor as
 * a work counter, so one caller at a time emits to that cursor's downstream, resuming from the
 * index saved in the cursor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class UnboundedReplayStore extends AtomicReference {
    private static final long serialVersionUID = -733876083048047795L;

    public volatile boolean done;
    public volatile int tail;
    public final ArrayList buffer;

    public UnboundedReplayStore() {
        int minimumCapacity = 16;
        PageNavigator.requirePositive(minimumCapacity, "capacityHint");
        this.buffer = new ArrayList(minimumCapacity);
    }

    public final void drain(final ReplayCursor cursor) {
        // Only the call that moves the counter from 0 runs the loop; concurrent calls just raise
        // the counter so the running loop makes another pass.
        if (cursor.getAndIncrement() != 0) {
            return;
        }
        final ArrayList buffer = this.buffer;
        final EventObserver downstream = cursor.downstream;
        final Integer index = cursor.index;
        int i;
        // A null index means this cursor has not started, so replay begins at element 0.
        if (index != null) {
            i = index;
        } else {
            i = 0;
            cursor.index = 0;
        }
        int missed = 1;
        while (!cursor.cancelled) {
            int size = this.tail;
            while (size != i) {
                if (cursor.cancelled) {
                    cursor.index = null;
                    return;
                }
                final Object value = buffer.get(i);
                // Even with done set, only the element at the last visible position is terminal;
                // earlier ones are emitted as ordinary values.
                if (this.done) {
                    final int next = i + 1;
                    if (next == size) {
                        // re-read the size before treating the last element as the terminal event
                        size = this.tail;
                        if (next == size) {
                            if (value == Notifications.COMPLETE) {
                                downstream.onComplete();
                            } else {
                                downstream.onError(((ErrorHolder) value).throwable);
                            }
                            cursor.index = null;
                            cursor.cancelled = true;
                            return;
                        }
                    }
                }
                downstream.onNext(value);
                i++;
            }
            // If tail moved while emitting, the loop goes round again before giving up its claim.
            if (i != this.tail) {
                continue;
            }
            cursor.index = i;
            // Subtracts the passes already covered. If two more drain calls arrived meanwhile the
            // counter is 3, so missed becomes 2 and tail is checked again. The next subtraction
            // reaches 0 and returns.
            missed = cursor.addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
        // Reached only after cancellation; the saved position is dropped.
        cursor.index = null;
    }
}
