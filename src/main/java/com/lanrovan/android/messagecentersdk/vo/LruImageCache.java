package com.lanrovan.android.messagecentersdk.vo;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/** One memory cache of decoded icons and banners, an eighth of the heap, shared by all image loaders. */
public class LruImageCache implements ImageLoader.ImageCache {
    private static LruImageCache instance;
    private final LruCache<String, Bitmap> cache;

    private LruImageCache() {
        int size = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized LruImageCache getInstance() {
        if (instance == null) {
            instance = new LruImageCache();
        }
        return instance;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
