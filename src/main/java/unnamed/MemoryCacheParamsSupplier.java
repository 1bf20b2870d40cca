package unnamed;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Hands Fresco the fixed bitmap memory cache limits it was made with.
 */
public final class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private final MemoryCacheParams params;

    public MemoryCacheParamsSupplier(MemoryCacheParams params) {
        this.params = params;
    }

    @Override
    public MemoryCacheParams get() {
        return params;
    }
}
