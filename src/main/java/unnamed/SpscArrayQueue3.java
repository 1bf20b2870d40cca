/*
 * A single-producer, single-consumer queue that stores elements in AtomicReferenceArray rings and
 * links a new array of the same size when the current one is full. Producer and consumer each keep
 * their own buffer reference. The producer leaves JUMP_MARKER in a slot and a link to the new
 * array in the extra last slot, and poll and peek follow that link. Indices are published with
 * lazySet and no locks are taken, so one thread at a time may offer and one may poll. Only offer,
 * poll, peek, isEmpty, size and clear work; every other Queue method throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue3 implements Queue {
    /**
     * Upper bound for lookAheadStep, read from the system property and defaulting to 4096.
     */
    public static final int MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    /**
     * Tells the consumer that the element for this index was written to the next linked array.
     */
    public static final Object JUMP_MARKER = new Object();
    public final int consumerMask;
    public AtomicReferenceArray consumerBuffer;
    public final AtomicLong consumerIndex;
    /**
     * Producer indexes below this value are known free without reading the array; only the
     * producer thread uses it.
     */
    public long producerLimit;
    public AtomicReferenceArray producerBuffer;
    public final int producerMask;
    public final AtomicLong producerIndex;
    public final int lookAheadStep;

    public SpscArrayQueue3(final int capacity) {
        // The masks below rely on a power of two. With 128, mask 127 maps index 130 to slot 2.
        final int actualCapacity = Router2.roundToPowerOfTwo(Math.max(8, capacity));
        // The extra slot holds the link to the next array. For capacity 128 the array has 129
        // entries, and slot 128 never holds an element.
        producerBuffer = new AtomicReferenceArray(actualCapacity + 1);
        producerMask = actualCapacity - 1;
        producerIndex = new AtomicLong();
        // A capacity of 128 gives a step of 32.
        lookAheadStep = Math.min(actualCapacity / 4, MAX_LOOKAHEAD_STEP);
        consumerBuffer = producerBuffer;
        consumerMask = producerMask;
        consumerIndex = new AtomicLong();
        // The first limit leaves two slots of slack: with capacity 128, indexes 0 through 125 are
        // written without a look-ahead read.
        producerLimit = actualCapacity - 2;
        producerIndex.lazySet(0L);
    }

    @Override
    public final boolean add(final Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(final Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Keeps going until a poll returns null and the indices are equal, so an element whose
        // index moved but whose slot is not yet visible is still drained.
        while (poll() != null || !isEmpty()) {
        }
    }

    @Override
    public final boolean contains(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsAll(final Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object element() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isEmpty() {
        // Equal indices mean empty; the answer can be momentarily stale during a concurrent offer
        // or poll.
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public final Iterator iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean offer(final Object e) {
        // Null is rejected because an empty slot reads as null to the consumer.
        if (null == e) {
            throw new NullPointerException();
        }

        // local load of field to avoid repeated loads after volatile reads
        AtomicReferenceArray buffer = producerBuffer;
        AtomicLong producerIdx = producerIndex;
        long p_index = producerIdx.get();
        final int m = producerMask;
        final int index = (int) p_index & m;

        if (p_index < producerLimit) {
            producerIdx.lazySet(p_index + 1L);
            buffer.lazySet(index, e);
            return true;
        }

        // Looks lookAheadStep slots ahead; if that slot is free, the limit moves to one before it.
        // With p_index 126 and step 32, slot 158 & 127 = 30 being empty sets the limit to 157.
        long lookAheadElementOffset = p_index + lookAheadStep;
        if (null == buffer.get((int) lookAheadElementOffset & m)) {
            producerLimit = lookAheadElementOffset - 1;
            producerIdx.lazySet(p_index + 1L);
            buffer.lazySet(index, e);
            return true;
        } else {
            long nextIndex = p_index + 1L;
            // Otherwise only the next slot is checked, and if it is free this one element goes in.
            if (null == buffer.get((int) nextIndex & m)) {
                producerIdx.lazySet(nextIndex);
                buffer.lazySet(index, e);
                return true;
            } else {
                int len = buffer.length();

                // link a new buffer of the same size and leave a jump marker in the old one
                AtomicReferenceArray newBuffer2 = new AtomicReferenceArray(len);
                producerBuffer = newBuffer2;
                // With p_index 130 and mask 127, the new limit is 256.
                producerLimit = p_index + m - 1;
                producerIdx.lazySet(nextIndex);
                // Stores go in order: element into the new array, link into the last slot, then
                // the marker. A consumer that sees the marker can therefore follow the link.
                newBuffer2.lazySet(index, e);
                buffer.lazySet(buffer.length() - 1, newBuffer2);
                buffer.lazySet(index, JUMP_MARKER);
                return true;
            }
        }
    }

    @Override
    public final Object peek() {
        AtomicReferenceArray buffer = consumerBuffer;
        final long index = (int) consumerIndex.get() & consumerMask;

        Object e = buffer.get((int) index);
        // Even peek moves consumerBuffer to the linked array, so a later poll reads from there
        // directly.
        if (e == JUMP_MARKER) {
            AtomicReferenceArray next = (AtomicReferenceArray) buffer.get(buffer.length() - 1);
            consumerBuffer = next;
            return next.get((int) index);
        }
        return e;
    }

    @Override
    public final Object poll() {
        // local load of field to avoid repeated loads after volatile reads
        AtomicReferenceArray buffer = consumerBuffer;
        AtomicLong idx = consumerIndex;

        long ci = idx.get();
        final int offset = (int) ci & consumerMask;
        // Null means the queue is empty or the producer's store is not yet visible.
        final Object e = buffer.get(offset); // LoadLoad
        final boolean isNextBuffer = e == JUMP_MARKER;
        if (e != null && !isNextBuffer) {
            // The slot is cleared after the index moves, and the producer's look-ahead treats null
            // slots as free.
            idx.lazySet(ci + 1L);
            buffer.lazySet(offset, null);
            return e;
        }
        if (isNextBuffer) {
            AtomicReferenceArray nextBuffer = (AtomicReferenceArray) buffer.get(buffer.length() - 1);

            consumerBuffer = nextBuffer;
            // Same offset as in the old array, because the producer put the element at the same
            // index in the new one.
            final int offsetInNew = (int) ci & consumerMask;
            final Object n = nextBuffer.get(offsetInNew); // LoadLoad
            // If the element is not visible yet, null is returned, but consumerBuffer has already
            // switched, so the next poll reads the new array.
            if (n != null) {
                idx.lazySet(ci + 1L);
                nextBuffer.lazySet(offsetInNew, null);
                return n;
            }
        }

        return null;
    }

    @Override
    public final boolean remove(final Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(final Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(final Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        /*
         * It is possible for a thread to be interrupted or reschedule between the read of the producer and
         * consumer indices, therefore protection is required to ensure size is within valid range. In the
         * event of concurrent polls/offers to this method the size is OVER estimated as we read consumer
         * index BEFORE the producer index.
         */

        AtomicLong cidx = consumerIndex;
        long after = cidx.get();
        long before;
        long currentProducerIndex;
        do {
            before = after;
            currentProducerIndex = producerIndex.get();
            after = cidx.get(); // LoadLoad
        } while (before != after);

        // Producer index 300 and consumer index 290 give a size of 10.
        return (int) (currentProducerIndex - after);
    }

    @Override
    public final Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray(final Object[] a) {
        throw new UnsupportedOperationException();
    }
}
