/*
 * Wraps a task so it can run on an executor, be tracked by a parent registry and be cancelled
 * through its Future. Three atomic slots hold the parent, the Future and the running thread.
 * Marker objects in these slots record disposal, cancellation and completion. Each transition is a
 * compare-and-set retried on races, so run, setFuture and dispose may be called from different
 * threads in any order.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ScheduledRunnable extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {
    private static final long          serialVersionUID   = -6120223772001106981L;
    public static final  Object        DISPOSED           = new Object();
    public static final  Object        CANCELLED_NO_INTERRUPT              = new Object();
    public static final  Object        CANCELLED_INTERRUPT                = new Object();
    public static final  Object        FINISHED           = new Object();

    /**
     * Slot 0 holds the registry, DISPOSED or FINISHED; slot 1 holds the Future, a cancel marker or
     * FINISHED; slot 2 holds the thread currently running the task.
     */
    static final int PARENT_INDEX = 0;
    static final int FUTURE_INDEX = 1;
    static final int THREAD_INDEX = 2;

    public final Runnable task;

    public ScheduledRunnable(final Runnable task, final ExpiryRegistry parent) {
        super(3);
        this.task = task;
        this.lazySet(PARENT_INDEX, parent);
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void run() {
        // Recording the thread lets a dispose called from inside the task avoid interrupting its
        // own thread.
        lazySet(THREAD_INDEX, Thread.currentThread());
        try {
            try {
                task.run();
            }
            catch (Throwable e) {
                // Failures are reported, not rethrown, so the finally block still runs and the
                // executor sees a normal completion.
                ErrorLogger.onError(e);
            }
        }
        finally {
            lazySet(THREAD_INDEX, null);
            Object o = get(PARENT_INDEX);
            // If dispose already won, it has removed the task; otherwise marking FINISHED and
            // removing the task frees its registry entry. A null parent is marked, but nothing is
            // removed.
            if (o != DISPOSED && compareAndSet(PARENT_INDEX, o, FINISHED) && o != null) {
                ((ExpiryRegistry) o).remove(this);
            }

            for (;;) {
                o = get(FUTURE_INDEX);
                // A cancel marker is left in place; anything else is replaced by FINISHED,
                // retrying if another thread changes the slot meanwhile.
                if (o == CANCELLED_NO_INTERRUPT || o == CANCELLED_INTERRUPT || compareAndSet(FUTURE_INDEX, o, FINISHED)) {
                    break;
                }
            }
        }
    }

    public void setFuture(Future<?> future) {
        Object o;
        for (;;) {
            o = get(FUTURE_INDEX);
            // If the task already finished or was disposed, the late Future is ignored or
            // cancelled with the same interrupt choice dispose made.
            if (o == FINISHED) {
                return;
            }
            if (o == CANCELLED_NO_INTERRUPT) {
                future.cancel(false);
                return;
            }
            if (o == CANCELLED_INTERRUPT) {
                future.cancel(true);
                return;
            }
            if (compareAndSet(FUTURE_INDEX, o, future)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        Object future;
        for (;;) {
            future = get(FUTURE_INDEX);
            if (future == FINISHED || future == CANCELLED_NO_INTERRUPT || future == CANCELLED_INTERRUPT) {
                break;
            }

            // Interrupting is allowed unless the task is disposing itself from its own thread.
            boolean mayInterruptIfRunning = get(THREAD_INDEX) != Thread.currentThread();

            Object target = mayInterruptIfRunning ? CANCELLED_INTERRUPT : CANCELLED_NO_INTERRUPT;
            if (compareAndSet(FUTURE_INDEX, future, target)) {
                // Null means no Future has been set yet; setFuture will later see the marker and
                // cancel the Future.
                if (future != null) {
                    ((Future<?>) future).cancel(mayInterruptIfRunning);
                }
                break;
            }
        }

        for (;;) {
            Object o = get(PARENT_INDEX);
            // There is nothing to detach when the task has finished, was already disposed or never
            // had a parent.
            if (o == FINISHED || o == DISPOSED || o == null) {
                return;
            }
            if (compareAndSet(PARENT_INDEX, o, DISPOSED)) {
                ((ExpiryRegistry) o).remove(this);
                return;
            }
        }
    }

    @Override
    public boolean isDisposed() {
        Object o = get(PARENT_INDEX);
        // A finished task also counts as disposed.
        return o == DISPOSED || o == FINISHED;
    }
}
