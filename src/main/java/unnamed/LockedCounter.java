/*
 * Holds an int count next to a ReentrantLock; the class itself never takes the lock.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {

    public int mCount;

    public final ReentrantLock mLock = new ReentrantLock();

}
