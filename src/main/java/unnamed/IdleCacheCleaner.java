/*
 * Idle handler that removes one cleared entry from the map each time the message queue goes idle.
 * It polls one reference from the queue and removes its key from the map.
 */
package unnamed;

import android.os.MessageQueue;

import java.lang.ref.ReferenceQueue;
import java.util.Map;

public final class IdleCacheCleaner implements MessageQueue.IdleHandler {
    public final Map map;
    public final ReferenceQueue queue;

    public IdleCacheCleaner(Map map, ReferenceQueue queue) {
        this.map = map;
        this.queue = queue;
    }

    @Override
    public final boolean queueIdle() {
        ResourceReference ref = (ResourceReference) this.queue.poll();
        if (ref != null) {
            this.map.remove(ref.key);
        }
        // Returning true keeps the handler registered, so later idle periods drain any remaining
        // references one at a time.
        return true;
    }
}
