package unnamed;

/**
 * A waiting receiver of one stream's items and its end (onNext, then onCompleted or onError), as
 * kept by AuthStore.
 */
public abstract class Subscriber2 extends ItemSubscriber {
}
