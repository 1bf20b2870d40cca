/*
 * Delays a subscription: call casts its argument to ItemSubscriber, creates a worker from the
 * scheduler, registers it with the subscriber through add, then schedules a SubscriberAction on it
 * after delay in unit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelayedScheduleAction implements Action {
    public final long delay;
    public final TimeUnit unit;
    public final WorkerFactory scheduler;

    public DelayedScheduleAction(long delay, TimeUnit unit, WorkerFactory scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void call(Object o) {
        ItemSubscriber t = (ItemSubscriber) o;
        Subscription2 w = scheduler.createWorker();

        t.add(w);

        w.scheduleDelayed(new SubscriberAction(t, 1), delay, unit);
    }
}
