/*
 * Linked-array queue whose drain routine delivers items to one subscriber under backpressure.
 * Items sit in 17-slot arrays whose last slot points to the next array, so each array holds 16
 * items. producerIndex counts the items written, and done and error mark the end of the stream.
 * Each DrainState keeps its own read position, starting at firstBuffer.
 */
package unnamed;

public final class SpscArrayQueue2 {
    public volatile int producerIndex;
    public int consumerIndex;
    public final Object[] firstBuffer;
    public Object[] currentBuffer;
    public volatile boolean done;
    public Throwable error;
    public SpscArrayQueue2() {
        this.firstBuffer = new Object[17];
        this.currentBuffer = this.firstBuffer;
    }
    public final void drain(DrainState drainState) {
        // getAndIncrement works as a work-in-progress counter. Only the caller that moves it from
        // 0 runs the loop; calls made during a drain just raise it, and the loop repeats until
        // addAndGet(-missed) brings it back to 0.
        if (drainState.getAndIncrement() == 0) {
            Subscriber2 subscriber = drainState.subscriber;
            int missed = 1;
            do {
                long requestAmount = drainState.requested.get();
                Object[] currentBuffer = drainState.buffer;
                // A null buffer means no position has been saved yet, so reading starts at
                // firstBuffer.
                if (currentBuffer == null) {
                    currentBuffer = this.firstBuffer;
                }
                int currentConsumerIndex = drainState.index;
                int currentOffset = drainState.offset;
                long produced = 0L;
                while (produced != requestAmount) {
                    if (subscriber.isUnsubscribed()) {
                        drainState.buffer = null;
                        return;
                    }
                    // done is read before producerIndex, so when both show finished and empty, no
                    // item written before done was set can be missed.
                    boolean isLastBuffer = this.done;
                    int currentProducerIndex = this.producerIndex;
                    boolean empty = (currentOffset == currentProducerIndex);
                    if (isLastBuffer && empty) {
                        drainState.buffer = null;
                        Throwable e = this.error;
                        if (e != null) {
                            subscriber.onError(e);
                        } else {
                            subscriber.onCompleted();
                        }
                        return;
                    }
                    if (empty) {
                        break;
                    }
                    // the last slot of a full buffer links to the next buffer
                    if (currentConsumerIndex == 16) {
                        currentBuffer = (Object[]) currentBuffer[currentConsumerIndex];
                        currentConsumerIndex = 0;
                    }
                    subscriber.onNext(currentBuffer[currentConsumerIndex]);
                    ++produced;
                    ++currentConsumerIndex;
                    ++currentOffset;
                }
                // When exactly the requested count was sent, the terminal check runs once more so
                // completion still arrives with no further demand. For example, with 3 requested
                // and 3 items followed by done, the loop exits after three onNext calls and this
                // check sends onCompleted.
                if (produced == requestAmount) {
                    if (subscriber.isUnsubscribed()) {
                        drainState.buffer = null;
                        return;
                    }
                    boolean isLastBuffer = this.done;
                    int currentProducerIndex = this.producerIndex;
                    boolean empty = (currentOffset == currentProducerIndex);
                    if (isLastBuffer && empty) {
                        drainState.buffer = null;
                        Throwable e = this.error;
                        if (e != null) {
                            subscriber.onError(e);
                        } else {
                            subscriber.onCompleted();
                        }
                        return;
                    }
                }
                // Long.MAX_VALUE means unbounded demand, which is never decremented.
                if (produced != 0L && requestAmount != Long.MAX_VALUE) {
                    AppUtils2.produced(drainState.requested, produced);
                }
                // The position is saved so the next drain resumes at the same array and slot.
                drainState.offset = currentOffset;
                drainState.index = currentConsumerIndex;
                drainState.buffer = currentBuffer;
                missed = drainState.addAndGet(-missed);
            } while (missed != 0);
        }
    }
}
