/*
 * Scheduler worker base whose subclasses implement delayed scheduling; immediate scheduling and
 * fixed-rate periodic scheduling are both built on that one abstract method.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class PeriodicScheduler implements Disposable {
    public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit unit);

    public void schedule(RunnableTask action) {
        schedule(action, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * The first run is due at now plus initialDelay in nanoseconds, e.g. 1,500 ms becomes
     * 1,500,000,000 ns; PeriodicTask gets that time, the period and the outer disposable, while
     * the inner one holds the first schedule's result unless schedule returned UnitValue.INSTANCE.
     */
    public final Disposable schedulePeriodically(Runnable action1, long initialDelay, long delay, TimeUnit unit) {
        SequentialDisposable first = new SequentialDisposable();
        SequentialDisposable periodically = new SequentialDisposable(first);
        long period = unit.toNanos(delay);
        TimeUnit nanos = TimeUnit.NANOSECONDS;
        long now = nanos.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        Disposable disposable = schedule(new PeriodicTask(this, now + unit.toNanos(initialDelay), action1, now, periodically, period), initialDelay, unit);
        if (disposable == UnitValue.INSTANCE) {
            return disposable;
        }
        DisposableHelper.replace(first, disposable);
        return periodically;
    }
}
