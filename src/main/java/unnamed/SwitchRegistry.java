package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/** The switch value of each registered owner; an owner that is no longer used drops out. */
public final class SwitchRegistry {
    public final Map<RegistryOwner, Object> values = new WeakHashMap<>();

    public synchronized void register(RegistryOwner owner, Object value) {
        values.put(owner, value);
    }

    public synchronized Object get(RegistryOwner owner) {
        return values.get(owner);
    }
}
