/*
 * Keeps an insertion-ordered map of jv1 holders and tears all of them down in closeAll, leaving
 * the map empty.
 */
package unnamed;

import java.io.Closeable;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CloseableManager {

    /**
     * Values must be jv1 instances, because closeAll casts each one; teardown follows insertion
     * order.
     */
    public final LinkedHashMap closeables;

    public CloseableManager() {
        this.closeables = new LinkedHashMap();
    }

    // Marks every entry as cleared, closes its tagged values and closeables, then empties the map.
    public final void closeAll() {
        Iterator iterator = this.closeables.values().iterator();
        while (iterator.hasNext()) {
            jv1 holder = (jv1) iterator.next();
            // The flag is set before any of the holder's values are closed.
            holder.c = true;
            if (holder.a != null) {
                // Holds each collection's own monitor while walking it, so changes made under the
                // same lock cannot interleave with the closing.
                synchronized (holder.a) {
                    for (Object next : holder.a.values()) {
                        jv1.a(next);
                    }
                }
            }
            if (holder.b != null) {
                synchronized (holder.b) {
                    Iterator it = holder.b.iterator();
                    while (it.hasNext()) {
                        jv1.a((Closeable) it.next());
                    }
                }
            }
            holder.b();
        }
        // Clearing happens only after the loop, so if closing a holder throws, the map keeps all
        // its entries.
        this.closeables.clear();
    }
}
