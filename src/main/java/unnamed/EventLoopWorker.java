/*
 * Schedules tasks on a thread worker borrowed from an ExpiringQueue and gives the worker back when
 * disposed. The constructor reuses a queued idle worker or creates and registers a new one.
 * Scheduled tasks are tracked in a registry, and dispose cancels them before returning the worker
 * with a fresh expiration time.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventLoopWorker extends PeriodicScheduler {
    public final NamedThreadPool poolWorker;

    public final ExpiryRegistry tasks;

    public final ExpiringQueue pool;

    public final AtomicBoolean once = new AtomicBoolean();

    public EventLoopWorker(ExpiringQueue threadPool) {
        this.pool = threadPool;
        this.tasks = new ExpiryRegistry(0);
        // reuse an idle worker from the queue, or create a new one while the pool is alive
        NamedThreadPool worker;
        if (!threadPool.allWorkers.disposed) {
            // poll can return null if another thread empties the queue after the isEmpty check, so
            // the loop checks again and may create a worker instead.
            do {
                if (threadPool.workerQueue.isEmpty()) {
                    worker = new NamedThreadPool(threadPool.threadFactory);
                    threadPool.allWorkers.add(worker);
                    break;
                }
                worker = (NamedThreadPool) threadPool.workerQueue.poll();
            } while (worker == null);
        } else {
            // Once the pool's workers are disposed, the shared shutdown worker is used instead of
            // starting a new thread.
            worker = CachedThreadScheduler.SHUTDOWN_WORKER;
        }
        this.poolWorker = worker;
    }

    @Override
    public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
        // After dispose, scheduling is refused and the action never runs.
        if (tasks.disposed) {
            return UnitValue.INSTANCE;
        }

        // Passing the registry lets dispose cancel every task still pending on this worker.
        return poolWorker.schedule(action, delayTime, unit, tasks);
    }

    @Override
    public void dispose() {
        // The flag makes repeated or concurrent dispose calls return the worker to the queue only
        // once.
        if (once.compareAndSet(false, true)) {
            tasks.dispose();

            // hand the worker back to the pool with a new expiration time
            long expiration = System.nanoTime() + pool.keepAliveTime;
            poolWorker.expirationTime = expiration;
            pool.workerQueue.offer(poolWorker);
        }
    }

    @Override
    public boolean isDisposed() {
        return once.get();
    }
}
