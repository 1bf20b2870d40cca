/*
 * Connects a subscriber to the source through a merging FlatMapSubscriber, and first wraps the
 * subscriber in a TaggedSubscriber when mode is 0.
 */
package unnamed;

public final class ObservableLiftOperator implements Action {
    public final int mode;
    public final StreamSource source;
    
    public ObservableLiftOperator(StreamSource source, int mode) {
        this.source = source;
        this.mode = mode;
    }

    @Override
    public final void call(Object subscriber) {
        ItemSubscriber emitter = (ItemSubscriber) subscriber;
        int m = this.mode;
        ItemSubscriber effectiveEmitter;
        if (m == 0) {
            effectiveEmitter = new TaggedSubscriber(emitter);
        } else {
            effectiveEmitter = emitter;
        }
        FlatMapSubscriber merge = new FlatMapSubscriber(effectiveEmitter, m);
        // The merger and its inner subscriptions are registered on the emitter, which ties them to
        // the emitter's subscription.
        emitter.add(merge);
        emitter.add(merge.inners);
        emitter.setProducer(new LockConfig(merge, 13));
        // The source is subscribed only while the emitter is still subscribed, so an early
        // unsubscribe skips the subscription entirely.
        if (!emitter.isUnsubscribed()) {
            source.subscribeDirect(merge);
        }
    }
}
