package unnamed;

import rx.Scheduler;
import rx.functions.Action0;

/**
 * One tick of a periodic timer: emits 0, 1, 2, ... to the subscriber. A subscriber that throws
 * gets the error and the timer stops.
 */
public final class PeriodicTask implements Action0 {
    public final rx.Subscriber subscriber;
    public final Scheduler.Worker worker;
    public long counter;

    public PeriodicTask(rx.Subscriber subscriber, Scheduler.Worker worker) {
        this.subscriber = subscriber;
        this.worker = worker;
    }

    @Override
    public void call() {
        try {
            subscriber.onNext(counter++);
        } catch (Throwable e) {
            try {
                worker.unsubscribe();
            } finally {
                subscriber.onError(e);
            }
        }
    }
}
