package unnamed;

/**
 * A receiver of one stream's items and its end (onNext, then onCompleted or onError).
 */
public abstract class ItemSubscriber implements ResultObserver {
}
