package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observer;

/**
 * The one observer of a buffer, and the notifications queued until it drains them.
 */
public final class BufferState extends AtomicReference<Observer> {
    public final Object lock = new Object();
    public boolean emitting;
    public final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
}
