package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/** The counter value of each registered owner; an owner that is no longer used drops out. */
public final class CounterRegistry {
    public final Map<RegistryOwner, Object> values = new WeakHashMap<>();

    public synchronized void register(RegistryOwner owner, Object value) {
        values.put(owner, value);
    }

    public synchronized Object get(RegistryOwner owner) {
        return values.get(owner);
    }
}
