package com.jalvotra.multimediamanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Decodes local image files, keeping recently used bitmaps in a memory cache.
 */
public final class MultimediaRepository {
    private static final MultimediaRepository INSTANCE = new MultimediaRepository();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private MultimediaRepository() {
    }

    public static MultimediaRepository getInstance() {
        return INSTANCE;
    }

    /** The context whose resources getBitmap(int) decodes (set by an SDK's init). */
    private static android.content.Context appContext;

    public static void init(android.content.Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The bitmap of the file at path, or null when there is none. With useCache the memory cache
     * is asked first and keeps the decoded result.
     */
    public Bitmap getBitmap(String path, boolean useCache) {
        if (path == null) {
            return null;
        }
        if (useCache) {
            Bitmap cached = cache.get(path);
            if (cached != null) {
                return cached;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null && useCache) {
            cache.put(path, bitmap);
        }
        return bitmap;
    }

    /** The bitmap of a drawable resource of the app, decoded once and then kept in the cache. */
    public Bitmap getBitmap(int resId) {
        String key = "res:" + resId;
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(
                    (appContext != null ? appContext : com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext()).getResources(), resId);
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
        }
        return bitmap;
    }
}
