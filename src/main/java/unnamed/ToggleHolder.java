/*
 * Holds one process-wide AtomicBoolean flag, initially false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ToggleHolder {

    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
