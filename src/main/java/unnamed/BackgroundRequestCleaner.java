/*
 * Reacts to the app going to the background by making sure the scheduler holds a task for this
 * manager's dispatcher. It scans the scheduler's pending tasks under the scheduler's own lock and
 * adds a task only when none matches.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public final class BackgroundRequestCleaner implements ForegroundListener {

    public final SdkManager mTracker;

    public BackgroundRequestCleaner(SdkManager tracker) {
        mTracker = tracker;
    }

    @Override
    public final void onForeground() {

    }

    @Override
    public final void onBackground() {
        // The listener callback alone is not taken as proof; the app-wide state must also report
        // background.
        if (AppContext.getInstance().isInBackground()) {
            RouteBinding task = null;
            TaskScheduler scheduler = SdkManager.schedulerHolder.getScheduler();
            SdkManager manager = mTracker;
            final WaxModuleDispatcher dispatcher = manager.dispatcher;
            // The pending list is owned by the scheduler, so it is scanned under the scheduler's
            // lock; the finally block releases it even if a cast fails.
            final ReentrantLock lock = scheduler.lock;
            try {
                lock.lock();
                Iterator iterator = scheduler.pendingTasks.iterator();
                while (iterator.hasNext()) {
                    RouteBinding candidate = (RouteBinding) iterator.next();
                    // A task matches when its route equals this manager's dispatcher; the first
                    // match ends the scan.
                    if (candidate.route.equals(dispatcher)) {
                        task = candidate;
                        break;
                    }
                }
            } finally  {
                lock.unlock();
            }
            if (task == null) {
                scheduler = SdkManager.schedulerHolder.getScheduler();
                manager = mTracker;
                // The new task pairs the dispatcher with the style currently held by the manager's
                // style holder.
                scheduler.addTask(manager.dispatcher, (DetailStyle) manager.styleHolder.value);
            }
        }
    }
}
