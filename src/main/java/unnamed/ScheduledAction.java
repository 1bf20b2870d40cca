/*
 * Runs an Action0 as a Runnable on a scheduler worker and doubles as that run's Subscription,
 * which is unsubscribed after every run. Extending AtomicReference<Thread> lets it record the
 * thread that runs it. Its CompositeSubscription starts empty or seeded with one task that links
 * it to a parent composite, and isUnsubscribed reads that composite's flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;

public final class ScheduledAction extends AtomicReference<Thread> implements Runnable, Subscription {
    private static final long serialVersionUID = -3962399486978279857L;
    public final Action0 action;
    public final CompositeSubscription subscription;

    public ScheduledAction(Action0 action) {
        this.action = action;
        this.subscription = new CompositeSubscription();
    }

    public ScheduledAction(Action0 action, CompositeSubscription parent) {
        this.action = action;
        this.subscription = new CompositeSubscription(new CompositeTask(this, parent));
    }

    public ScheduledAction(Action0 action, CompositeSubscription2 parent) {
        this.action = action;
        this.subscription = new CompositeSubscription(new ActionSubscription(this, parent));
    }

    @Override
    public boolean isUnsubscribed() {
        return subscription.unsubscribed;
    }

    @Override
    public void run() {
        try {
            lazySet(Thread.currentThread());
            action.call();
        } catch (OnErrorNotImplementedException e) {
            IllegalStateException ie = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e);
            ApiFactory2.onError(ie);
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, ie);
        } catch (Throwable e2) {
            IllegalStateException ie = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e2);
            ApiFactory2.onError(ie);
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, ie);
        } finally {
            // Runs whether the action returned or threw, so the subscription ends after each run.
            unsubscribe();
        }
    }

    @Override
    public void unsubscribe() {
        // Checking the flag first makes a second call, such as the one in run's finally after an
        // outside unsubscribe, do nothing.
        if (!subscription.unsubscribed) {
            subscription.unsubscribe();
        }
    }
}
