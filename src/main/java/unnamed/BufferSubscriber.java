/*
 * Adapts an upstream sequence in one of two ways picked by the constructor. The (Subscriber2, int)
 * constructor sets mode 0, which groups items into lists of bufferSize before passing them
 * downstream. The SingleSubscriber constructor sets mode 1, which turns the stream into exactly
 * one value or an error. value holds either the list being filled or the single item, and both
 * modes clear it before forwarding an error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import rx.SingleSubscriber;
import rx.Subscription;

/**
 * Mode 0 collects items into lists of a fixed size; mode 1 expects exactly one item from upstream.
 */
public final class BufferSubscriber extends Subscriber2 {
    public final Subscription actual;
    public final int mode;
    /** Buffer size in mode 0; emission state (0 none, 1 one value, 2 done) in mode 1. */
    public int sizeOrState;
    public Object value;

    public BufferSubscriber(SingleSubscriber baseSubscriber) {
        this.mode = 1;
        this.actual = baseSubscriber;
    }

    public BufferSubscriber(Subscriber2 downstream, int bufferSize) {
        this.mode = 0;
        this.actual = downstream;
        this.sizeOrState = bufferSize;
        // Demand starts at zero here, so items are asked for only through later requestMore calls.
        request(0L);
    }

    /** Asks upstream for n more items (mode 0 asks for whole buffers). */
    public final void requestMore(long n) {
        request(n);
    }

    @Override
    public final void onCompleted() {
        int currentMode = this.mode;
        Subscription subscription = this.actual;
        switch (currentMode) {
            case 0:
                Subscriber2 downstream = (Subscriber2) subscription;
                ArrayList buffer = (ArrayList) this.value;
                // A partial last buffer is flushed before completion; with size 3 and items a, b,
                // c, d, onNext sends [a, b, c] and this line sends [d].
                if (buffer != null) {
                    downstream.onNext(buffer);
                }
                downstream.onCompleted();
                return;
            default:
                SingleSubscriber baseSubscriber = (SingleSubscriber) subscription;
                int state = this.sizeOrState;
                // No item arrived, so the single subscriber gets NoSuchElementException instead of
                // a value.
                if (state == 0) {
                    baseSubscriber.onError(new NoSuchElementException());
                    return;
                } else if (state == 1) {
                    // Moving to state 2 before onSuccess makes any later error go to reportError
                    // rather than to the subscriber.
                    this.sizeOrState = 2;
                    Object item = this.value;
                    this.value = null;
                    baseSubscriber.onSuccess(item);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable e) {
        int currentMode = this.mode;
        Subscription subscription = this.actual;
        switch (currentMode) {
            case 0:
                this.value = null;
                ((Subscriber2) subscription).onError(e);
                return;
            default:
                // State 2 means the subscriber already received onSuccess or the too-many-values
                // error, so a late error goes to ApiFactory2.reportError instead.
                if (this.sizeOrState == 2) {
                    ApiFactory2.reportError(e);
                    return;
                }
                this.value = null;
                ((SingleSubscriber) subscription).onError(e);
                return;
        }
    }

    @Override
    public final void onNext(Object item) {
        int currentMode = this.mode;
        Subscription subscription = this.actual;
        switch (currentMode) {
            case 0:
                int size = this.sizeOrState;
                ArrayList buffer = (ArrayList) this.value;
                if (buffer == null) {
                    // Each batch gets a new list sized to the buffer, and value is cleared once
                    // that list is handed downstream so the next item starts a fresh one.
                    buffer = new ArrayList(size);
                    this.value = buffer;
                }
                buffer.add(item);
                if (buffer.size() == size) {
                    this.value = null;
                    ((Subscriber2) subscription).onNext(buffer);
                    return;
                }
                return;
            default:
                int state = this.sizeOrState;
                if (state == 0) {
                    this.sizeOrState = 1;
                    this.value = item;
                    return;
                } else if (state == 1) {
                    // A second item ends the single with IndexOutOfBoundsException, and state 2
                    // makes further items and completion skip the subscriber.
                    this.sizeOrState = 2;
                    ((SingleSubscriber) subscription).onError(new IndexOutOfBoundsException("The upstream produced more than one value"));
                    return;
                } else {
                    return;
                }
        }
    }
}
