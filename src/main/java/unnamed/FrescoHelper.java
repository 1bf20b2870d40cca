/*
 * Sets up Fresco with a bitmap memory cache sized to a quarter of the heap limit, and keeps a
 * lazily created PipelineHelper. init proceeds only while that helper reports enabled. After
 * Fresco is initialized, init clears enabled on the helper's config and builds a new helper from
 * that config.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public abstract class FrescoHelper {

    public static PipelineHelper pipelineHelper;

    public static final long MAX_MEMORY_CACHE_SIZE;

    static {
        // Shifting right by 2 divides by four: a 536870912-byte max heap gives a 134217728-byte
        // cache.
        MAX_MEMORY_CACHE_SIZE = Runtime.getRuntime().maxMemory() >> 2;
    }

    public static PipelineHelper getInstance() {
        if (pipelineHelper == null) {
            PipelineConfig config;
            config = new PipelineConfig();
            pipelineHelper = new PipelineHelper(config);
        }

        return pipelineHelper;
    }

    public static void init(Context context) {
        if (!getInstance().enabled) {
            return;
        }

        int cacheSize = (int) MAX_MEMORY_CACHE_SIZE;
        // One size caps both the total cache and the eviction queue; the entry counts and the
        // largest entry size are left at Integer.MAX_VALUE.
        MemoryCacheParams params = new MemoryCacheParams(cacheSize, Integer.MAX_VALUE, cacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
        MemoryCacheParamsSupplier supplier = new MemoryCacheParamsSupplier(params);
        // RGB_565 stores two bytes per pixel instead of four, and downsampling lets decodes shrink
        // toward the target size.
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context).setBitmapMemoryCacheParamsSupplier(supplier).setBitmapsConfig(Bitmap.Config.RGB_565).setDownsampleEnabled(true);
        getInstance().getClass();
        ImagePipelineConfig pipelineConfig = builder.build();
        Fresco.initialize(context.getApplicationContext(), pipelineConfig);
        PipelineConfig config = getInstance().config;
        config.enabled = false;
        pipelineHelper = new PipelineHelper(config);
    }
}
