package unnamed;

/**
 * Adapts a subscriber before it is handed to the dispatching action.
 */
public final class ConsumerAction implements Action {
    public final int kind;
    public final DispatchingAction consumer;

    public ConsumerAction(DispatchingAction consumer, int id) {
        this.kind = id;
        this.consumer = consumer;
    }

    @Override
    public final void call(Object obj) {
        switch (this.kind) {
            // Kind 0 wraps the subscriber in an emitter. Any other kind uses WrappingSubscriber.
            case 0:
                this.consumer.call(new SubscriberEmitter((ItemSubscriber) obj));
                return;
            default:
                this.consumer.call(new WrappingSubscriber((ItemSubscriber) obj));
                return;
        }
    }
}
