/*
 * Keeps lists of VoidCallback keyed by int, runs a key's list once, then drops it.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CallbackDispatcher2 {
    public final SparseArray callbacksByKey = new SparseArray();

    /**
     * addCallback always files under key 1 and creates the list on first use.
     */
    public final void addCallback(VoidCallback callback) {
        if (this.callbacksByKey.get(1) == null) {
            this.callbacksByKey.put(1, new ArrayList(2));
        }
        ((List) this.callbacksByKey.get(1)).add(callback);
    }

    public final void runCallbacks(int i) {
        List<VoidCallback> list = (List) this.callbacksByKey.get(i);
        if (list != null) {
            // The list is removed before running, so callbacks added during the run go into a new
            // list that waits for the next run. A callback that throws is swallowed and the rest
            // still run.
            this.callbacksByKey.remove(i);
            for (VoidCallback callback : list) {
                try {
                    callback.call();
                } catch (Throwable e) {
                    Objects.toString(callback);
                }
            }
            list.clear();
        }
    }
}
