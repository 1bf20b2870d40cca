/*
 * Manages a set of single-thread scheduled executors held in an AtomicReference. start builds the
 * executors and publishes them with compareAndSet only if the reference still holds the empty
 * sentinel array. shutdown swaps the sentinel back in and stops the executors it removed. The
 * shared instance d is created, and so started, when the class loads.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public final class v30 implements je1 {
    /**
     * This empty array is the "not started" marker, and it is checked by identity (==), not by
     * length.
     */
    public static final ScheduledExecutorService[] b = new ScheduledExecutorService[0];
    public static final ScheduledExecutorService c;
    public static int e;
    public static final v30 d;
    public final AtomicReference a = new AtomicReference(b);

    static {
        // c is shut down right after it is created, so it accepts no tasks.
        c = Executors.newScheduledThreadPool(0);
        c.shutdown();
        d = new v30();
    }

    public v30() {
        start();
    }

    @Override
    public final void shutdown() {
        // The loop returns as soon as the reference already holds the sentinel. Otherwise it
        // retries compareAndSet while the reference is unchanged, and only the winning thread
        // removes each executor from gu0.e and calls shutdownNow on it.
        while (true) {
            AtomicReference ref = this.a;
            ScheduledExecutorService[] array = (ScheduledExecutorService[]) ref.get();
            ScheduledExecutorService[] empty = b;
            if (array == empty) {
                return;
            }
            do {
                if (ref.compareAndSet(array, empty)) {
                    for (ExecutorService executorService : array) {
                        gu0.e.remove(executorService);
                        executorService.shutdownNow();
                    }
                    return;
                }
            } while (ref.get() == array);
        }
    }

    @Override
    public final void start() {
        // Machines with more than 4 cores use half of them, capped at 8. For example, 4 cores give
        // 4, 12 give 6, and 20 give 10, which is then capped to 8.
        int n = Runtime.getRuntime().availableProcessors();
        if (n > 4) {
            n /= 2;
        }
        if (n > 8) {
            n = 8;
        }
        ScheduledExecutorService[] scheduledExecutorServiceArr = new ScheduledExecutorService[n];
        for (int i = 0; i < n; i++) {
            scheduledExecutorServiceArr[i] = Executors.newScheduledThreadPool(1, w30.a);
        }
        AtomicReference atomicReference = this.a;
        ScheduledExecutorService[] scheduledExecutorServiceArr2 = b;
        do {
            // The new executors are published only if the pool is still unstarted; if another
            // start has already filled the reference, the loop ends and falls through.
            if (atomicReference.compareAndSet(scheduledExecutorServiceArr2, scheduledExecutorServiceArr)) {
                for (ScheduledExecutorService scheduledexecutorservice : scheduledExecutorServiceArr) {
                    if (!gu0.i(scheduledexecutorservice) && scheduledexecutorservice instanceof ScheduledThreadPoolExecutor) {
                        gu0.g((ScheduledThreadPoolExecutor) scheduledexecutorservice);
                    }
                }
                return;
            }
        } while (atomicReference.get() == scheduledExecutorServiceArr2);
        // When another start has won, this call's own freshly made executors are shut down so none
        // are left running.
        for (ScheduledExecutorService scheduledexecutorservice : scheduledExecutorServiceArr) {
            scheduledexecutorservice.shutdownNow();
        }
    }
}
