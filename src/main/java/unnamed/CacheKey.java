package unnamed;

import java.util.ArrayDeque;

/**
 * The key of a model cache entry: equal when the models are equal. Keys are taken from and given
 * back to a shared pool (see CachedUrlLoader).
 */
public final class CacheKey {
    public static final ArrayDeque pool = new ArrayDeque(0);

    public Object model;

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && model.equals(((CacheKey) o).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
