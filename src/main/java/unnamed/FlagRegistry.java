/*
 * Process-wide map from names to values, shared through getInstance: putFlag and getFlag store and
 * read Boolean flags, and register stores ConfigProvider objects in the same HashMap.
 */
package unnamed;

import java.util.DuplicateFormatFlagsException;
import java.util.HashMap;

public final class FlagRegistry {
    public static FlagRegistry instance;
    public final HashMap<String, Object> flags;

    public FlagRegistry(int i) {
        switch (i) {
            case 1:
                flags = new HashMap<>();
                return;
            default:
                flags = new HashMap<>();
                return;
        }
    }

    /**
     * Creates the single instance lazily under the class lock; only this method is synchronized,
     * and the map methods are not.
     */
    public static synchronized FlagRegistry getInstance() {
        if (instance == null) {
            instance = new FlagRegistry(0);
        }
        return instance;
    }

    /**
     * A missing name reads as false. A name taken by register holds a ConfigProvider, so the
     * Boolean cast throws ClassCastException.
     */
    public boolean getFlag(String name) {
        if (flags.containsKey(name)) {
            return (Boolean) flags.get(name);
        }
        return false;
    }

    /**
     * Overwrites any earlier value without a check, unlike register.
     */
    public void putFlag(String name, boolean value) {
        flags.put(name, Boolean.valueOf(value));
    }

    public void register(String name, ConfigProvider interceptor) {
        // Rejects a name already used by a flag or by a provider, with a message that ends in the
        // name.
        if (flags.containsKey(name)) {
            throw new DuplicateFormatFlagsException("注册名称冲突：".concat(name));
        }
        flags.put(name, interceptor);
    }
}
