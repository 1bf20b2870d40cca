/*
 * Reports an enabled state whose isEnabled reads one shared static AtomicBoolean, initially true,
 * so every instance reports the same value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FeatureFlags {
    public static final AtomicBoolean enabled = new AtomicBoolean(true);

    /** The 5.4 client's home card layout (narrower paddings). */
    public static final FeatureFlags FE_V5_4_CLIENT = new FeatureFlags() {
    };

    public boolean isEnabled() {
        return enabled.get();
    }
}
