package com.jalvotra.financessdk.utils;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

/**
 * Process-wide bitmap cache. memoryCache holds strong references in LRU order, and refCache keeps
 * soft references that the collector may clear under memory pressure.
 */
public class BitmapCache {

    private final String cacheTag = "BitmapCache";

    /**
     * 默认最大缓存大小
     */
    public static final long maxMemoryBytes = Runtime.getRuntime().maxMemory() / 4;
    
    /**
     * Every access to memoryCache is synchronized on the map itself.
     */
    BitmapCache$BimapCacheMap memoryCache = new BitmapCache$BimapCacheMap(this);

    Hashtable<String, BitmapCache$BitmapRef> refCache = new Hashtable<>();

    ReferenceQueue<Bitmap> refQueue = new ReferenceQueue<>();

    private static BitmapCache instance;

    private BitmapCache() {
    }

    public synchronized static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }

        return instance;
    }

    public void put(String path, Bitmap bitmap) {
        if (path != null && bitmap != null) {
            // Drains cleared soft references first, so refCache drops keys whose bitmaps were
            // already collected.
            cleanupRefs();
            BitmapCache$BitmapRef reference = new BitmapCache$BitmapRef(this, path, bitmap, refQueue);
            refCache.put(path, reference);
            synchronized (memoryCache) {
                memoryCache.putBitmap(path, bitmap);
            }
        }
    }

    /**
     * 根据文件路径获取对应的位图文件
     */
    public Bitmap get(String path, boolean isDelay) {
        Bitmap bitmap = null;
        if (path != null) {
            synchronized (memoryCache) {
                // A key mapped to null is removed, so the lookup falls through to loading.
                if (memoryCache.containsKey(path)) {
                    bitmap = (Bitmap) memoryCache.get(path);
                    if (bitmap != null) {
                        return bitmap;
                    } else {
                        memoryCache.remove(path);
                    }
                }
            }
            // With isDelay, a miss is loaded from the path on the calling thread; without it, a
            // miss returns null.
            if (isDelay) {
                bitmap = ImageUtil.loadBitmap(path);
            }
        }

        return bitmap;
    }

    /**
     * 按照将要增加的大小调整缓存
     *
     * @param addSize 要增加的大小
     */
    public void trimToSize(long addSize) {
        synchronized (memoryCache) {
            memoryCache.trimToSize(addSize);
        }
    }

    /**
     * 资源回收
     */
    private void cleanupRefs() {
        BitmapCache$BitmapRef ref;
        while ((ref = (BitmapCache$BitmapRef) refQueue.poll()) != null) {
            SDKLog.log(cacheTag, "Remove " + ref.key);
            refCache.remove(ref.key);
        }
    }

    public void clear() {
        synchronized (memoryCache) {
            // The map's clear hands each bitmap to refCache as a soft reference before dropping
            // it, so the cleanup below discards those as well.
            memoryCache.clear();
            memoryCache.currentSize = 0;
        }
        cleanupRefs();
        refCache.clear();

        // System.gc is only a request to the runtime.
        System.gc();
        System.runFinalization();
    }

}
