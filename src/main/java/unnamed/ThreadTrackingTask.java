/*
 * Runs a wrapped Runnable as a disposable task and records the executing thread in runner while
 * the task runs.
 */
package unnamed;

public final class ThreadTrackingTask extends AtomicDisposable implements Runnable {
    private static final long serialVersionUID = 1811839108042568751L;

    public ThreadTrackingTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void run() {
        // runner is set before the task runs and cleared after it, so it names a thread only while
        // task.run is in progress.
        runner = Thread.currentThread();
        try {
            task.run();
            runner = null;
        } catch (Throwable th) {
            runner = null;
            lazySet(AtomicDisposable.FINISHED);
            io.reactivex.plugins.RxJavaPlugins.onError(th);
        }
    }
}
