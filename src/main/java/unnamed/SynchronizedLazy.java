/*
 * Thread-safe lazy value. The first getValue runs the initializer under a lock, stores the result
 * and drops the initializer; later calls read the volatile field without locking.
 * OfflinePackageManager.DEFAULT_INSTANCE marks the not-yet-computed state, and serialization
 * writes out the computed value.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements Serializable {
    public Initializer initializer;
    public volatile Object value;
    public final Object lock;

    /**
     * Forces initialization, so serializing stores the computed value and never the initializer.
     */
    private final Object writeReplace() {
        return new SerializedValue(getValue());
    }

    public SynchronizedLazy(Initializer initializer) {
        this.initializer = initializer;
        this.value = OfflinePackageManager.DEFAULT_INSTANCE;
        this.lock = this;
    }

    /**
     * Double-checked: the second read inside the lock stops a thread that lost the race from
     * running the initializer again.
     */
    public final Object getValue() {
        Object current = this.value;
        Object uninitialized = OfflinePackageManager.DEFAULT_INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        synchronized (this.lock) {
            current = this.value;
            if (current == uninitialized) {
                Initializer initializer = this.initializer;
                current = initializer.invoke();
                this.value = current;
                // Clearing the initializer lets whatever it captured be collected; it is never
                // needed again.
                this.initializer = null;
            }
        }
        return current;
    }

    @Override
    public final String toString() {
        // Reads the field directly, so printing never triggers initialization.
        return this.value != OfflinePackageManager.DEFAULT_INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
