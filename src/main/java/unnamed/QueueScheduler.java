/*
 * Runs scheduled tasks on the calling thread in the order the priority queue yields them. The
 * first caller drains a shared queue while later callers only add to it. Delayed tasks are wrapped
 * with a due time, each entry gets an increasing sequence number, and disposing makes the drain
 * loop empty the queue and stop.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class QueueScheduler extends PeriodicScheduler {
    public volatile boolean disposed;
    public final PriorityBlockingQueue queue = new PriorityBlockingQueue();
    public final AtomicInteger wip = new AtomicInteger();
    public final AtomicInteger sequence = new AtomicInteger();

    @Override
    public final TaskHandle schedule(Runnable run, long delay, TimeUnit unit) {
        // Due time is in wall-clock milliseconds; for example, a 2-second delay at now=1000 gives
        // 3000.
        long now = System.currentTimeMillis();
        long timeout = now + unit.toMillis(delay);
        return enqueue(new TimedRunnable(run, this, timeout), timeout);
    }

    @Override
    public final void schedule(QueuedTask task) {
        enqueue(task, System.currentTimeMillis());
    }

    @Override
    public final void dispose() {
        this.disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    public final TaskHandle enqueue(Runnable run, long timeout) {
        if (disposed) {
            return UnitValue.INSTANCE;
        }
        // Each entry gets a distinct, increasing sequence stamp from the shared counter.
        PrioritizedTask2 task2 = new PrioritizedTask2(run, timeout, sequence.incrementAndGet());
        queue.add(task2);
        // Only the first caller drains the queue; later callers just enqueue
        if (wip.getAndIncrement() == 0) {
            int missed = 1;
            do {
                if (disposed) {
                    queue.clear();
                    return UnitValue.INSTANCE;
                }
                task2 = (PrioritizedTask2) this.queue.poll();
                if (task2 == null) {
                    // Subtracting the work counted so far ends the loop only when no caller added
                    // a task since the last check; otherwise draining continues.
                    missed = wip.addAndGet(-missed);
                    if (missed == 0) {
                        return UnitValue.INSTANCE;
                    }
                } else if (!task2.cancelled) {
                    task2.task.run();
                }
            } while (true);
        }
        // Callers that did not drain get a handle built around their queued task.
        return new RunnableHandle(new ActionRunnable(14, this, task2));
    }
}
