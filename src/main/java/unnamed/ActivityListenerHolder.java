/*
 * Holds an activity and a set of listeners that can be read and changed from several threads.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivityListenerHolder {

    /**
     * Volatile, so a new activity written on one thread is seen by readers on other threads
     * without locking.
     */
    public volatile ComponentActivity mActivity;

    /**
     * Copy-on-write set: duplicates are dropped, and iteration runs over a snapshot, so listeners
     * may be added or removed while others are being notified.
     */
    public final CopyOnWriteArraySet mListeners = new CopyOnWriteArraySet<>();
}
