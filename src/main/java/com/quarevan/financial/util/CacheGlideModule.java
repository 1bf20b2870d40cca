/*
 * Configures Glide when the module is applied: the disk cache goes under the app cache directory
 * in examplesdk/.attachments, capped at 1024 × 20480 = 20,971,520 bytes (20 MiB), and the bitmap
 * pool is capped at 1024 × 2048 = 2,097,152 bytes (2 MiB); registerComponents adds nothing.
 */
package com.quarevan.financial.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

public final class CacheGlideModule implements GlideModule
{
    public String cacheDir;

    @Override
    public final void applyOptions(Context context, GlideBuilder builder)
    {
        String path = (context.getCacheDir() + "/examplesdk/.attachments");
        this.cacheDir = path;
        builder.setBitmapPool(new LruBitmapPool(1024 * 2048));
        builder.setDiskCache(new DiskLruCacheFactory(this.cacheDir, 1024 * 20480));
    }

    @Override
    public final void registerComponents(Context context, Glide glide)
    {
    }
}
