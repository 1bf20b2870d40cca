/*
 * Lazily fetches one FileStorage with double-checked locking. The first get() calls the provider
 * under the lock and falls back to a NoOpListener when that returns null, so get() never returns
 * null.
 */
package unnamed;

public final class LazyProvider {

    public volatile FileStorage cached;
    public final javax.inject.Provider<FileStorage> provider;


    public LazyProvider(javax.inject.Provider<FileStorage> provider) {
        this.provider = provider;
    }


    public final FileStorage get() {
        if (cached == null) {
            synchronized (this) {
                if (cached == null) {
                    cached = provider.get();
                }
                if (cached == null) {
                    cached = new NoOpListener();
                }
            }
        }
        return cached;
    }
}
