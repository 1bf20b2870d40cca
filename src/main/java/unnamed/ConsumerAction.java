/*
 * Adapts a DispatchingAction to an OnSubscribe: kind 0 hands it the subscriber wrapped in a
 * SubscriberEmitter, and any other kind wraps it in a WrappingSubscriber.
 */
package unnamed;

import rx.Subscriber;

public final class ConsumerAction implements rx.Observable.OnSubscribe {
    public final int kind;
    public final DispatchingAction consumer;

    public ConsumerAction(DispatchingAction consumer, int id) {
        this.kind = id;
        this.consumer = consumer;
    }

    @Override
    public final void call(Object obj) {
        switch (this.kind) {
            case 0:
                this.consumer.call(new SubscriberEmitter((Subscriber) obj));
                return;
            default:
                this.consumer.call(new WrappingSubscriber((Subscriber) obj));
                return;
        }
    }
}
