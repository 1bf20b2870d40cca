/*
 * Holds a lock object, an item list and a closed flag; the constructor's arguments are not kept.
 */
package unnamed;

import java.util.ArrayList;

public final class LockedBucket {
    public final Object lock = new Object();
    public final ArrayList items;
    public boolean closed;

    public LockedBucket(androidx.activity.a owner, FullyDrawnTask fullyDrawnTask) {
        this.items = new ArrayList();
    }
}
