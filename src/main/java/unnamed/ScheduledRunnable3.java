/*
 * Runs a Runnable repeatedly by resubmitting itself to the executor after each run, and lets the
 * whole chain be cancelled through dispose. Two references hold futures: futureRef gets the future
 * passed to setFuture, pendingRef the future of each resubmission made in call. The shared
 * disposedFuture sentinel marks either reference as disposed; once it is set, any future that
 * arrives later is cancelled instead of stored. runner records the thread inside call so that a
 * cancel made from that same thread does not interrupt it.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledRunnable3 implements Callable, Disposable {
    /**
     * Sentinel compared by identity; it is never run, only stored to mark disposal.
     */
    public static final FutureTask disposedFuture = new FutureTask<>(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE, null);
    public final AtomicReference futureRef;
    public final AtomicReference pendingRef;
    public final ExecutorService executor;
    public final Runnable task;
    public Thread runner;

    public ScheduledRunnable3(Runnable action, ScheduledExecutorService executor) {
        task = action;
        futureRef = new AtomicReference<>();
        pendingRef = new AtomicReference<>();
        this.executor = executor;
    }

    public void setFuture(Future future) {
        // The outer loop re-reads the slot after a lost compare-and-set, so a dispose that lands
        // meanwhile is seen and the new future cancelled.
        while (true) {
            Future current = (Future) futureRef.get();
            if (current == disposedFuture) {
                // Interrupts only when the cancel comes from a thread other than the one running
                // call.
                future.cancel(runner != Thread.currentThread());
                return;
            }
            do {
                if (futureRef.compareAndSet(current, future)) {
                    return;
                }
            } while (futureRef.get() == current);
        }
    }

    @Override
    public Object call() {
        runner = Thread.currentThread();
        try {
            // A throw here skips resubmission, so the repetition stops and the error goes to
            // RxJavaPlugins.
            task.run();
            // Reschedule this task and store the next run's future unless already disposed
            Future future = executor.submit(this);
            while (true) {
                Future current = (Future) pendingRef.get();
                if (current == disposedFuture) {
                    future.cancel(runner != Thread.currentThread());
                    break;
                }
                do {
                    if (pendingRef.compareAndSet(current, future)) {
                        runner = null;
                        return null;
                    }
                } while (pendingRef.get() == current);
            }
            // Reached only after the break, when disposal was seen and the fresh future cancelled.
            runner = null;
            return null;
        } catch (Throwable e) {
            runner = null;
            io.reactivex.plugins.RxJavaPlugins.onError(e);
            return null;
        }
    }

    @Override
    public void dispose() {
        // Swapping in the sentinel makes later setFuture and call cancel their futures; a null
        // slot means nothing was stored yet, so nothing is cancelled.
        boolean mayInterrupt = false;
        Future future = (Future) futureRef.getAndSet(disposedFuture);
        if (!(future == null || future == disposedFuture)) {
            future.cancel(runner != Thread.currentThread());
        }
        future = (Future) pendingRef.getAndSet(disposedFuture);
        if (future != null) {
            if (future != disposedFuture) {
                if (runner != Thread.currentThread()) {
                    mayInterrupt = true;
                }
                future.cancel(mayInterrupt);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        // Only futureRef is read; dispose sets it before pendingRef.
        return futureRef.get() == disposedFuture;
    }
}
