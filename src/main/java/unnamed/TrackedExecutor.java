/*
 * Runs tasks on a fixed number of threads taken from a priority queue. newTaskFor wraps each
 * submitted runnable in a FifoPriorityFutureTask stamped with the next value of taskCounter, which
 * gives each task an increasing sequence number. afterExecute looks at every completed,
 * uncancelled future and calls get() on it, so an exception raised inside a task is logged instead
 * of staying hidden in the future. close delegates shutdown and waiting to
 * AndroidUtils.awaitShutdown.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrackedExecutor
    extends ThreadPoolExecutor
    implements AutoCloseable
{

    public final int poolSize;
    public final AtomicInteger taskCounter = new AtomicInteger();

    public TrackedExecutor(int maxThreadCount) {
        // Core and maximum sizes are equal and the queue is unbounded, so the thread count stays
        // at maxThreadCount.
        super(maxThreadCount, 
              maxThreadCount,
              0L,
              TimeUnit.MILLISECONDS,
              new PriorityBlockingQueue<>(),
              new FifoThreadFactory());
        // Fixed at 2 whatever maxThreadCount is. It is passed as the first argument when logging
        // task failures.
        poolSize = 2;
    }

    @Override
    public final void close() {
        AndroidUtils.awaitShutdown(this);
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable throwable) {
        int taskType = poolSize;
        super.afterExecute(runnable, throwable);
        if ((throwable == null) && (runnable instanceof Future)) {
            Future localFuture = (Future)runnable;
            // get() on a finished future returns at once. An ExecutionException carries the task's
            // own failure.
            if ((localFuture.isDone()) && (!localFuture.isCancelled()))
                try {
                    localFuture.get();
                    return;
                } catch (InterruptedException t) {
                    StringUtils.logException(taskType, t);
                    return;
                } catch (ExecutionException e) {
                    StringUtils.logException(taskType, e);
                    return;
                }
        }
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable command, Object value) {
        return new FifoPriorityFutureTask(command, value, taskCounter.getAndIncrement());
    }
}
