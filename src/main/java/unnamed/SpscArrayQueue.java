/*
 * Bounded single-producer, single-consumer queue over the ring buffer of CircularArrayQueue. A
 * slot being null or filled is the handshake between the threads: offer writes only into a null
 * slot, and poll takes only from a filled one. Slot writes are ordered. Both indexes are published
 * with ordered writes and read with volatile reads through Unsafe.
 */
package unnamed;

public final class SpscArrayQueue extends CircularArrayQueue {
    public SpscArrayQueue(int minCapacity) {
        super(minCapacity);
    }

    public final long readConsumerIndex() {
        return AtomicUtil.UNSAFE.getLongVolatile(this, SpscConsumerQueue.consumerIndexOffset);
    }

    public final long readProducerIndex() {
        return AtomicUtil.UNSAFE.getLongVolatile(this, ProducerIndexedQueue.producerIndexOffset);
    }

    public final void writeConsumerIndex(long newValue) {
        AtomicUtil.UNSAFE.putOrderedLong(this, SpscConsumerQueue.consumerIndexOffset, newValue);
    }

    public final void writeProducerIndex(long newValue) {
        AtomicUtil.UNSAFE.putOrderedLong(this, ProducerIndexedQueue.producerIndexOffset, newValue);
    }

    @Override
    public final boolean isEmpty() {
        return readProducerIndex() == readConsumerIndex();
    }

    @Override
    public final boolean offer(Object obj) {
        if (obj == null) {
            ApiResponseHandler.throwNullPointer("null elements not allowed");
            return false;
        }
        // The producer reads its own index with a plain read, since only the producer thread
        // writes it.
        long index = this.producerIndex;
        long offset = calcElementOffset(index);
        Object[] buffer = this.buffer;
        // A filled slot means the consumer has not freed it yet. The queue is then full, and offer
        // returns false without moving the index.
        if (ConcurrentArrayQueue.readElementVolatile(buffer, offset) != null) {
            return false;
        }
        // The element is stored before the index is advanced, with ordered writes keeping that
        // order.
        ConcurrentArrayQueue.writeElementOrdered(buffer, offset, obj);
        writeProducerIndex(index + 1);
        return true;
    }

    @Override
    public final Object peek() {
        return ConcurrentArrayQueue.readElementVolatile(this.buffer, calcElementOffset(this.consumerIndex));
    }

    @Override
    public final Object poll() {
        long index = this.consumerIndex;
        long offset = calcElementOffset(index);
        Object[] buffer = this.buffer;
        Object element = ConcurrentArrayQueue.readElementVolatile(buffer, offset);
        if (element == null) {
            return null;
        }
        long nextIndex = index + 1;
        // Clearing the slot is what lets the producer's null check accept it again.
        ConcurrentArrayQueue.writeElementOrdered(buffer, offset, null);
        writeConsumerIndex(nextIndex);
        return element;
    }

    /**
     * Retries until the consumer index reads the same before and after the producer index is read,
     * so the difference comes from one snapshot. For example, consumer 3 and producer 7 give size
     * 4.
     */
    @Override
    public final int size() {
        long readConsumerIndex = readConsumerIndex();
        while (true) {
            long readProducerIndex = readProducerIndex();
            long readConsumerIndex2 = readConsumerIndex();
            if (readConsumerIndex == readConsumerIndex2) {
                return (int) (readProducerIndex - readConsumerIndex2);
            }
            readConsumerIndex = readConsumerIndex2;
        }
    }
}
