/*
 * Moves a single result onto a scheduler worker: onSuccess or onError only records the value or
 * error and schedules this object, and call() later delivers it to the downstream subscriber on
 * that worker.
 */
package unnamed;

public final class CompletionSubscriber extends BaseSubscriber implements ScheduledCallback {
    public final BaseSubscriber downstream;
    public Throwable error;
    public final SchedulerWorker producer;
    public Object value;

    public CompletionSubscriber(BaseSubscriber baseSubscriber, SchedulerWorker worker) {
        this.downstream = baseSubscriber;
        this.producer = worker;
    }

    @Override
    public final void onError(Throwable error2) {
        this.error = error2;
        this.producer.schedule(this);
    }

    @Override
    public final void onSuccess(Object value2) {
        this.value = value2;
        this.producer.schedule(this);
    }

    @Override
    public final void call() {
        try {
            Throwable e = this.error;
            if (e != null) {
                this.error = null;
                this.downstream.onError(e);
            } else {
                Object o = this.value;
                this.value = null;
                this.downstream.onSuccess(o);
            }
        } finally {
            this.producer.unsubscribe();
        }
    }
}
