/*
 * Wraps a u51 so that its get() runs at most once and the result is cached with double-checked
 * locking. Later calls return the cached object, and the delegate reference is dropped after the
 * first success. Both fields are volatile, so threads that read them without the lock see the
 * published instance.
 */
package unnamed;

public final class ot implements u51 {
    public static final Object UNINITIALIZED = new Object();

    public volatile u51 provider;
    public volatile Object instance = UNINITIALIZED;

    public ot(u51 provider) {
        this.provider = provider;
    }

    public static u51 of(u51 delegate) {
        // An instance that is already wrapped is returned as is, so wrapping twice adds no second
        // cache.
        return delegate instanceof ot ? delegate : new ot(delegate);
    }

    @Override public final Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // If the delegate calls back into get() on the same thread, the reentrant lock
                    // lets the inner call store its own result first; the check below then throws
                    // if the outer result is a different object.
                    result = provider.get();
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                            "Scoped provider was invoked recursively returning different results: "
                                + currentInstance
                                + " & "
                                + result
                                + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // The delegate is released after the first call, since it is never needed
                    // again.
                    provider = null;
                }
            }
        }
        return result;
    }
}
