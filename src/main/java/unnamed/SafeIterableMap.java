/*
 * Map-like structure kept as a linked list of Event entries from head to tail, and walked through
 * TreeIterator. Equality, hashing and the text form all walk the entries in list order. Each
 * iterator handed out is recorded in a weak map, so it drops out once callers release it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public Event head;
    public Event tail;
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;

    /**
     * Scans linearly from head, calling equals on each entry's key, so the cost grows with size.
     * Returns null when the key is absent. Entry keys must not be null.
     */
    public Event get(Object key) {
        Event header;
        header = head;
        while (header != null && !header.key.equals(key)) {
            header = header.next;
        }
        return header;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // Sizes are compared first, so maps of different length fail without a walk.
        if (size != safeIterableMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (true) {
            // Entries are compared pairwise in order, so the same entries held in a different
            // order are unequal.
            if (it.hasNext() && it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Object entry2 = it2.next();
                if (entry == null && entry2 != null) {
                    return false;
                }
                if (entry != null && !entry.equals(entry2)) {
                    return false;
                }
            } else {
                // Equal only if both iterators run out at the same step.
                return (it.hasNext() || it2.hasNext()) ? false : true;
            }
        }
    }

    @Override
    public final int hashCode() {
        Iterator treeIterator = iterator();
        int i = 0;
        while (treeIterator.hasNext()) {
            // Sums the entry hashes, letting overflow wrap. The result does not depend on order,
            // although equals does.
            i += (int) ((Map.Entry) treeIterator.next()).hashCode();
        }
        return i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator it = iterator();
        // Two entries print as "[e1, e2]" using each entry's own toString; an empty map prints
        // "[]".
        sb.append("[");
        while (it.hasNext()) {
            sb.append(((Map.Entry) it.next()).toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final Iterator iterator() {
        TreeIterator treeIterator = new TreeIterator(head, tail, 0);

        // Live iterators are tracked weakly so they can be told about removals.
        iterators.put(treeIterator, false);
        return treeIterator;
    }
}
