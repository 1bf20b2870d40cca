/*
 * Looks up entries in its own HashMap, not in inherited storage; a missing key returns null.
 */
package unnamed;

import java.util.HashMap;

public final class ResultCache extends SafeIterableMap {

    public final HashMap mHashMap = new HashMap<>();

    @Override
    public final Event find(Object k) {
        return (Event) mHashMap.get(k);
    }
}
