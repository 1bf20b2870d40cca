/*
 * Scheduler with two modes, fixed by the constructor used. The pw constructor gives mode 0, which
 * wraps each action in mw, registers it in a bm1 or rl container and submits it to the worker's
 * ScheduledExecutorService, and returns le0.c once the queue container's b flag is set. The
 * no-argument constructor gives mode 1, which fills the same fields with atomic counters, a
 * PriorityBlockingQueue and an is0 subscription, and runs queued actions on the calling thread in
 * enqueue. The fields are typed Object and cast for each mode, so each method's casts only hold
 * for the mode the scheduler was built with.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class QueuedScheduler extends fe1 {

    public final int mode;
    /**
     * Mode 0 keeps the pw worker here; mode 1 keeps the work-in-progress count here.
     */
    public final Object executor;
    /**
     * Mode 0: bm1 container for immediate tasks; mode 1: source of sequence numbers for queued
     * tasks.
     */
    public final Object counter;
    /**
     * Mode 0: bm1 built over counter and subscription, whose b flag marks the scheduler
     * unsubscribed; mode 1: the queue of pending tasks.
     */
    public final Object queue;
    public final am1 subscription;

    public QueuedScheduler(pw executor) {
        this.mode = 0;
        this.counter = new bm1();
        this.subscription = new rl();
        this.queue = new bm1((am1) this.counter, this.subscription);
        this.executor = executor;
    }

    @Override
    public final am1 b(j2 action) {
        switch (this.mode) {
            case 0: {
                am1 result;
                // When the scheduler is already unsubscribed, nothing is scheduled and le0.c is
                // returned.
                if (((bm1) this.queue).b) {
                    result = le0.c;
                } else {
                    gu0 worker = (pw) this.executor;
                    mw wrapped = new mw(this, action, 0);
                    bm1 list = (bm1) this.counter;
                    j2 hooked = w7.y(wrapped);
                    zd1 scheduled = new zd1(hooked, list);
                    // The task joins its container before it is submitted; the wd1 holding the
                    // Future is attached afterward.
                    list.a(scheduled);
                    Future future = worker.a.submit(scheduled);
                    scheduled.a.a(new wd1(scheduled, future));
                    result = scheduled;
                }
                return result;
            }
            default:
                return enqueue(action, System.currentTimeMillis());
        }
    }

    @Override
    public final am1 d(j2 action, long delay, TimeUnit unit) {
        switch (this.mode) {
            case 0: {
                am1 result;
                if (((bm1) this.queue).b) {
                    result = le0.c;
                } else {
                    gu0 worker = (pw) this.executor;
                    // Delayed tasks use mw mode 1 and go into the rl container instead of bm1.
                    mw wrapped = new mw(this, action, 1);
                    rl composite = (rl) this.subscription;
                    j2 hooked = w7.y(wrapped);
                    zd1 scheduled = new zd1(hooked, composite);
                    composite.a(scheduled);
                    ScheduledExecutorService service = worker.a;
                    // A delay of zero or less submits the task at once instead of scheduling it.
                    Future future = delay <= 0L ? service.submit(scheduled) : service.schedule(scheduled, delay, unit);
                    scheduled.a.a(new wd1(scheduled, future));
                    result = scheduled;
                }
                return result;
            }
            default: {
                long currentTimeMillis = System.currentTimeMillis();
                // Deadline in milliseconds, for example a 2-second delay at time 1000 gives 3000;
                // the action is wrapped in qy0 together with that deadline.
                long executeAt = unit.toMillis(delay) + currentTimeMillis;
                return enqueue(new qy0(action, this, executeAt), executeAt);
            }
        }
    }

    // Queues the action by time and drains the queue on the calling thread unless a drain is already running.
    public am1 enqueue(j2 action, long executeAt) {
        AtomicInteger wip = (AtomicInteger) this.executor;
        PriorityBlockingQueue pending = (PriorityBlockingQueue) this.queue;
        ne1 empty = le0.c;
        if (!((is0) this.subscription).isUnsubscribed()) {
            // Each task gets an increasing sequence number from counter alongside its time.
            pp1 task = new pp1(action, executeAt, ((AtomicInteger) this.counter).incrementAndGet());
            pending.add(task);
            // If a drain is already running, the task stays queued for that drain, and an is0
            // wrapping eh mode 5 is returned as its handle.
            if (wip.getAndIncrement() != 0) {
                return new is0(new eh(5, this, task));
            }
            // The loop polls one task for each increment of wip, so tasks added by other threads
            // during the drain run before it exits.
            do {
                pp1 next = (pp1) pending.poll();
                if (next != null) {
                    next.a.c();
                }
            } while (wip.decrementAndGet() > 0);
        }
        // Both the draining caller and any call made after unsubscribe return le0.c.
        return empty;
    }

    @Override
    public final boolean isUnsubscribed() {
        switch (this.mode) {
            case 0:
                return ((bm1) this.queue).b;
            default:
                return ((is0) this.subscription).isUnsubscribed();
        }
    }

    @Override
    public final void unsubscribe() {
        switch (this.mode) {
            case 0:
                ((bm1) this.queue).unsubscribe();
                return;
            default:
                ((is0) this.subscription).unsubscribe();
        }
    }

    public QueuedScheduler() {
        this.mode = 1;
        this.counter = new AtomicInteger();
        this.queue = new PriorityBlockingQueue();
        this.subscription = new is0(2);
        this.executor = new AtomicInteger();
    }
}
