package com.jalvotra.caimibbssdk.app.adapter;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for the avatars of the @-picker lists.
 */
final class BBSImageCache implements ImageLoader.ImageCache {
    static final BBSImageCache INSTANCE = new BBSImageCache();

    private final LruCache<String, Bitmap> cache = new LruCache<>(64);

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
