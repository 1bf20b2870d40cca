package unnamed;

import java.util.concurrent.TimeUnit;

public final class PeriodicScheduler2 implements Action {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final WorkerFactory scheduler;

    public PeriodicScheduler2(long initialDelay, long period, TimeUnit timeUnit, WorkerFactory scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override // unnamed.Action
    public final void call(Object obj) {
        Subscriber2 subscriber = (Subscriber2) obj;
        SchedulerWorker worker = this.scheduler.createWorker();
        subscriber.add(worker);
        worker.schedulePeriodically(new PeriodicTask(subscriber, worker), this.initialDelay, this.period, this.unit);
    }
}
