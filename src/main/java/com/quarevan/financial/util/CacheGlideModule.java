package com.quarevan.financial.util;

import android.content.Context;

import unnamed.DataSource2;
import unnamed.FontQueryResult;
import unnamed.ImageCacheBuilder;
import unnamed.SizedBitmapPool;

public final class CacheGlideModule
{
    public String cacheDir;

    public final void applyCache(Context context, ImageCacheBuilder builder)
    {
        // Path under the app cache dir; stored in cacheDir before it is used.
        String path = (context.getCacheDir() + "/examplesdk/.attachments");
        this.cacheDir = path;
        // Pool size is 1024 * 2048 = 2,097,152; the disk cache below gets 1024 * 20480 =
        // 20,971,520.
        builder.bitmapPool = new SizedBitmapPool(1024 * 2048);
        String cacheDir = this.cacheDir;
        String dirName = cacheDir;
        int version = 1;
        DataSource2 dataSource = new DataSource2(dirName, version);
        builder.diskCache = new FontQueryResult(dataSource, 1024 * 20480);
        builder.logLevel = 3;
    }
}
