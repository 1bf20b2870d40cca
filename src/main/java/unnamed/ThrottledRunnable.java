/*
 * Wraps a task so it runs at most once per 1,800,000 ms, which is 30 minutes.
 */
package unnamed;

public final class ThrottledRunnable implements TimedTask {
    public final TimedTask mDelegate;

    /**
     * Starts at 0, so the first call always runs.
     */
    public long mLastRunTime;



    public ThrottledRunnable(TimedTask timedTask) {
        mDelegate = timedTask;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ThrottledRunnable) {
            // Equality and hashing follow the delegate, so a wrapper equals its bare delegate and
            // can be found by it in sets.
            return mDelegate.equals(((ThrottledRunnable) obj).mDelegate);
        }
        return obj instanceof TimedTask ? mDelegate.equals(obj) : false;
    }

    @Override
    public final int hashCode() {
        return mDelegate.hashCode();
    }

    @Override
    public final synchronized void run() {
        if (System.currentTimeMillis() - mLastRunTime > 1800000) {
            try {
                mDelegate.run();
            } finally {
                // Set in finally, so a delegate that throws still blocks further runs for the
                // whole window.
                mLastRunTime = System.currentTimeMillis();
            }
        }
    }

}
