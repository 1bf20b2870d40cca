package unnamed;

/**
 * A receiver of one stream's items and its end (onNext, then onCompleted or onError), as an rx
 * Subscriber.
 */
public abstract class ItemSubscriber extends rx.Subscriber implements ResultObserver {
    public ItemSubscriber() {
    }

    /** Shares the subscription list of subscriber when shareSubscriptions is true. */
    public ItemSubscriber(rx.Subscriber subscriber, boolean shareSubscriptions) {
        super(subscriber, shareSubscriptions);
    }
}
