/*
 * Holds one process-wide AtomicReference, starting null, reached through the INSTANCE singleton.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {

    public final static AtomicHolder INSTANCE;

    public final AtomicReference ref = new AtomicReference();

    static {
        INSTANCE = new AtomicHolder();
    }
}
