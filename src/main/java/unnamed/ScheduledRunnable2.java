/*
 * Wraps a task so that it runs on a scheduler worker and then disposes that worker. run records
 * the current thread, runs the task and disposes in finally even when the task throws. A dispose
 * call from that thread on an ExecutorScheduler shuts its executor down once, guarded by the
 * disposed flag; every other case delegates to the parent's dispose.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public final class ScheduledRunnable2 implements Disposable, Runnable {

    public Thread runnerThread;

    public final Runnable task;

    public final PeriodicScheduler parent;

    public ScheduledRunnable2(Runnable action, PeriodicScheduler worker) {
        this.task = action;
        this.parent = worker;
    }

    @Override
    public final void run() {
        // Recorded so dispose can tell that it is being called from inside the task.
        runnerThread = Thread.currentThread();
        try {
            task.run();
        } finally {
            dispose();
            // Cleared after disposing, so a later dispose from the same thread goes to
            // parent.dispose instead.
            runnerThread = null;
        }
    }

    @Override
    public final void dispose() {
        if (runnerThread == Thread.currentThread() && parent instanceof ExecutorScheduler) {
            final ExecutorScheduler scheduler = (ExecutorScheduler) parent;
            if (!scheduler.disposed) {
                scheduler.disposed = true;
                scheduler.executor.shutdown();
            }
            return;
        }

        parent.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return parent.isDisposed();
    }
}
