package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FeatureFlags {
    /**
     * Starts out true. AtomicBoolean makes writes visible to readers on other threads.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(true);
}
