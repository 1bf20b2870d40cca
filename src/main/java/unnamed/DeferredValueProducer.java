package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Emits one value on the scheduler the schedule function picks, once the first request comes.
 */
public final class DeferredValueProducer extends AtomicBoolean implements Producer, Action0 {
    public final Subscriber actual;
    public final Object value;
    public final Func1 onSchedule;

    public DeferredValueProducer(Subscriber actual, Object value, Func1 onSchedule) {
        this.actual = actual;
        this.value = value;
        this.onSchedule = onSchedule;
    }

    @Override
    public void request(long n) {
        if (n < 0L) {
            throw new IllegalArgumentException("n >= 0 required but it was " + n);
        }
        if (n != 0 && compareAndSet(false, true)) {
            actual.add((Subscription) onSchedule.call(this));
        }
    }

    @Override
    public void call() {
        if (actual.isUnsubscribed()) {
            return;
        }
        try {
            actual.onNext(value);
        } catch (Throwable e) {
            Exceptions.throwOrReport(e, actual, value);
            return;
        }
        if (!actual.isUnsubscribed()) {
            actual.onCompleted();
        }
    }
}
