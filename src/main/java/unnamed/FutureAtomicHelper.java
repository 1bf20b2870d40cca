package unnamed;

/**
 * Atomic updates of a future's waiters, listeners and value (library copy, moved out of
 * AbstractSubscriber2).
 */
public abstract class FutureAtomicHelper {
    public abstract void setThread(WaiterNode waiter, Thread thread);

    public abstract boolean casListeners(FutureState future, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(FutureState future, Object expect, Object update);

    public abstract boolean casWaiters(FutureState future, WaiterNode expect, WaiterNode update);

    public abstract void setNext(WaiterNode waiter, WaiterNode next);
}
