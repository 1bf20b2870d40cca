/*
 * Inner subscriber for a zip drainer. On start it requests RxBuffer.SIZE items and queues each
 * arriving item in its own buffer. After every item or completion it wakes the shared drainer, and
 * it sends errors to the drainer's parent.
 */
package unnamed;

public final class BackpressureSubscriber2 extends ItemSubscriber {

    public final RxBuffer buffer;
    public final ZipSubscriberDrainer subscriber;

    public BackpressureSubscriber2(ZipSubscriberDrainer zipSubscriber) {
        this.subscriber = zipSubscriber;
        int size = RxBuffer.SIZE;
        // Which RxBuffer variant is built depends on whether AtomicUtil reports Unsafe support.
        if (AtomicUtil.isUnsafeAvailable()) {
            this.buffer = new RxBuffer(true, RxBuffer.SIZE);
        } else {
            this.buffer = new RxBuffer();
        }
    }

    @Override
    public final void onStart() {
        this.request(RxBuffer.SIZE);
    }

    @Override
    public final void onNext(Object t) {
        try {
            this.buffer.onNext(t);
        } catch (ProcessingException e) {
            // A buffering failure goes to the parent as an error, but drain still runs afterwards.
            this.onError(e);
        }
        this.subscriber.drain();
    }

    @Override
    public final void onError(Throwable e) {
        this.subscriber.parent.onError(e);
    }

    @Override
    public final void onCompleted() {
        RxBuffer rxBuffer = this.buffer;
        // Only the first terminal state is kept, so completion never overwrites one already
        // stored.
        if (rxBuffer.terminalState == null) {
            rxBuffer.terminalState = AppUtils.completedSentinel;
        }
        this.subscriber.drain();
    }

}
