/*
 * OnSubscribe that, for each subscriber, creates a worker from the scheduler and runs a
 * PeriodicTask on it, first after initialDelay and then every period, both in unit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;

public final class PeriodicScheduler2 implements rx.Observable.OnSubscribe {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public PeriodicScheduler2(long initialDelay, long period, TimeUnit timeUnit, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public final void call(Object child) {
        rx.Subscriber subscriber = (rx.Subscriber) child;
        Scheduler.Worker worker = this.scheduler.createWorker();
        // Adding the worker to the subscriber means unsubscribing also unsubscribes the worker,
        // which stops the periodic schedule.
        subscriber.add(worker);
        worker.schedulePeriodically(new PeriodicTask(subscriber, worker), this.initialDelay, this.period, this.unit);
    }
}
