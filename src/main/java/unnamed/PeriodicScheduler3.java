/*
 * Schedules an action to run periodically on a worker. The starting clock comes from the test
 * scheduler when a time source is given, and from the worker otherwise. Only the first run is
 * scheduled here, after the initial delay; SimpleSubscriptionState carries the start times, the
 * period and the shared subscription that later runs use.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import rx.schedulers.TestScheduler;

public abstract class PeriodicScheduler3 {
    /**
     * Drift tolerance in nanoseconds, configured in minutes through "rx.scheduler.drift-tolerance".
     */
    public static final long DRIFT_TOLERANCE_NANOS;

    static {
        // The default of 15 minutes gives 900,000,000,000 nanoseconds.
        long longValue = Long.getLong("rx.scheduler.drift-tolerance", 15L);
        DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(longValue);
    }

    public static ReplaceableSubscription schedulePeriodically(Subscription2 worker, ScheduledAction action, long initialDelay, long period, TimeUnit unit, NanoTimeSource nowSupplier) {
        long periodInNanos = unit.toNanos(period);
        long firstNowNanos = nowSupplier != null ? ((TestScheduler) nowSupplier.scheduler).b : TimeUnit.MILLISECONDS.toNanos(worker.now());
        long startInNanos = unit.toNanos(initialDelay) + firstNowNanos;
        ReplaceableSubscription initialSubscription = new ReplaceableSubscription();
        // The caller receives an outer subscription that wraps the one holding the first scheduled
        // run.
        ReplaceableSubscription mas = new ReplaceableSubscription(initialSubscription);
        initialSubscription.replace(worker.schedule(new SimpleSubscriptionState(firstNowNanos, startInNanos, action, mas, nowSupplier, worker, periodInNanos), initialDelay, unit));
        return mas;
    }
}
