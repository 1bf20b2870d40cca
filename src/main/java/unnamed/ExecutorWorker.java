/*
 * Runs scheduled actions one after another on a plain Executor: schedule queues an action and
 * submits this worker to the executor only when the wip counter goes from 0 to 1, and run then
 * drains the queue until the counter returns to 0. Delayed actions are passed instead to a
 * ScheduledExecutorService chosen round robin when the worker is built. Every outstanding action
 * is tracked in subscriptions, so unsubscribing the worker stops all of them and drops whatever is
 * still queued.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorWorker extends Subscription2 implements Runnable {
    public final Executor executor;
    // Queue of pending actions.
    public final ConcurrentLinkedQueue queue;
    // Number of queued actions not yet drained; 0 means no drain loop is running.
    public final AtomicInteger wip;

    // service for scheduling
    public final ScheduledExecutorService scheduledExecutor;

    public final CompositeSubscription2 subscriptions;

    public ExecutorWorker(Executor executor) {
        this.executor = executor;
        this.queue = new ConcurrentLinkedQueue();
        this.wip = new AtomicInteger();
        this.subscriptions = new CompositeSubscription2();
        // pick the next scheduled executor in round-robin order
        ScheduledExecutorService[] services = (ScheduledExecutorService[]) SchedulerPool.INSTANCE.executors.get();
        ScheduledExecutorService service;
        if (services == SchedulerPool.NONE) {
            service = SchedulerPool.SHUTDOWN;
        } else {
            int index = SchedulerPool.roundRobin + 1;
            if (index >= services.length) {
                index = 0;
            }
            SchedulerPool.roundRobin = index;
            service = services[index];
        }
        scheduledExecutor = service;
    }

    @Override
    public final Subscription schedule(Action3 action) {
        // After unsubscribe, nothing is queued and a shared empty subscription is returned.
        if (subscriptions.unsubscribed) {
            return SdkHelper.emptySentinel;
        }

        // register plugin hook
        action = ApiFactory2.decorateAction(action);

        ScheduledAction ret = new ScheduledAction(action, subscriptions);
        subscriptions.add(ret);

        queue.offer(ret);

        // getAndIncrement returns the old count, so a non-zero value means a drain loop is already
        // running and will pick up this action; only the call that sees 0 submits the worker.
        if (wip.getAndIncrement() != 0) {
            return ret;
        }

        try {
            executor.execute(this);
        } catch (RejectedExecutionException t) {
            // cleanup if rejected
            subscriptions.remove(ret);
            wip.decrementAndGet();
            // report rejection
            ApiFactory2.reportError(t);
            throw t;
        }

        return ret;
    }

    @Override
    public final Subscription scheduleDelayed(Action3 action, long delayTime, TimeUnit unit) {
        // A zero or negative delay takes the immediate path, skipping the scheduled executor.
        if (delayTime <= 0) {
            return schedule(action);
        }

        if (subscriptions.unsubscribed) {
            return SdkHelper.emptySentinel;
        }

        // register plugin hook
        action = ApiFactory2.decorateAction(action);

        // parent is registered in subscriptions and holds the task's subscription, while the
        // handle returned to the caller is inner, which wraps removeParent.
        final SubscriptionRef missionSubscription = new SubscriptionRef(0);
        final SubscriptionRef parent = new SubscriptionRef(0);
        parent.set(missionSubscription);
        subscriptions.add(parent);

        IndexedAction removeParent = new IndexedAction(1, this, parent);
        SubscriptionRef inner = new SubscriptionRef(removeParent);

        ScheduledAction delayedAction = new ScheduledAction(new DelayedTaskAction(
                this, parent, action, inner));
        missionSubscription.set(delayedAction);
        try {
            ScheduledFuture f = scheduledExecutor.schedule(delayedAction, delayTime, unit);
            // The future is linked to the delayed action's own subscription.
            delayedAction.subscription.add(new FutureSubscription(delayedAction, f));
        } catch (RejectedExecutionException t) {
            // report rejection
            ApiFactory2.reportError(t);
            throw t;
        }

        return inner;
    }

    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
        // Clearing the queue drops actions that were queued but not yet run.
        queue.clear();
    }

    @Override
    public final void run() {
        // quick check for unsubscription
        do {
            if (subscriptions.unsubscribed) {
                queue.clear();
                return;
            }
            final ScheduledAction polled = (ScheduledAction) queue.poll();
            if (polled == null)
                return;

            // Actions unsubscribed on their own are skipped but still count toward the decrement.
            if (!polled.subscription.unsubscribed) {
                if (subscriptions.unsubscribed) {
                    queue.clear();
                    return;
                }

                polled.run();
            }
        } while (wip.decrementAndGet() != 0);
    }
}
