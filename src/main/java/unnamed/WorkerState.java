package unnamed;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The pipe between MediaManager's queue and its worker thread: take hands out the next queued
 * path (null when none), deliver drops a finished one from the manager's map. Both lock the map.
 */
public final class WorkerState {
    public volatile boolean stopped;

    public WorkerState(boolean stopped) {
        this.stopped = stopped;
    }

    public String take() {
        MediaManager manager = MediaManager.instance;
        if (manager == null) {
            return null;
        }
        synchronized (manager.holderB) {
            LinkedList queue = (LinkedList) manager.holderA;
            return queue.isEmpty() ? null : (String) queue.removeFirst();
        }
    }

    public void deliver(String path) {
        MediaManager manager = MediaManager.instance;
        synchronized (manager.holderB) {
            ((HashMap) manager.holderB).remove(path);
        }
    }
}
