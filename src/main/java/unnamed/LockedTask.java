/*
 * Runs a binding's route while holding the scheduler's lock. Mode 0 only runs it. Any other mode
 * also removes the binding from the scheduler's scheduledFutures map afterwards, even if the route
 * throws.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedTask implements Runnable {
    public final int mode;
    public final TaskScheduler owner;
    public final RouteBinding task;

    public LockedTask(TaskScheduler scheduler, RouteBinding binding, int i) {
        this.mode = i;
        this.owner = scheduler;
        this.task = binding;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ReentrantLock reentrantLock = this.owner.lock;
                try {
                    reentrantLock.lock();
                    this.task.route.run();
                    return;
                } finally {
                    // Unlocked in finally, so an exception from the route does not leave the
                    // scheduler locked.
                    reentrantLock.unlock();
                }
            default:
                ConcurrentHashMap concurrentHashMap = this.owner.scheduledFutures;
                try {
                    ReentrantLock reentrantLock2 = this.owner.lock;
                    try {
                        reentrantLock2.lock();
                        this.task.route.run();
                    } finally {
                        reentrantLock2.unlock();
                    }
                } finally {
                    // The outer finally removes the entry whether the route and unlock succeed or
                    // fail.
                    concurrentHashMap.remove(this.task);
                }
        }
    }
}
