/*
 * Shared source that completes at once: each subscriber gets onSubscribe with UnitValue.INSTANCE,
 * then onComplete, and call() returns null.
 */
package unnamed;

public final class EmptyCompletable extends BaseHolder implements ValueCallable {
    public static final EmptyCompletable EMPTY = new EmptyCompletable();

    @Override
    public final Object call() {
        return null;
    }

    @Override
    public final void subscribeObserver(EventObserver observer) {
        observer.onSubscribe(UnitValue.INSTANCE);
        observer.onComplete();
    }
}
