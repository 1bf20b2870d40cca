/*
 * Process-wide bitmap cache keyed by file path, with two tiers. The first is an access-ordered
 * LinkedHashMap of strong references that keeps a running byte total. The second is a Hashtable of
 * soft references whose reclaimed entries are drained from a ReferenceQueue. put writes to both
 * tiers, while get reads only the strong map and, when asked, loads the file from disk without
 * caching the result. Entries are evicted least-recently-used first once the total passes
 * maxMemoryBytes, which is a quarter of the VM's maximum heap.
 */
package com.jalvotra.financessdk.utils;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class BitmapCache {

    private final String cacheTag = "BitmapCache";

    /**
     * 默认最大缓存大小
     */
    public static final long maxMemoryBytes = Runtime.getRuntime().maxMemory() / 4;
    
    /**
     * Every access to this map in this class is synchronized on the map itself, and its
     * currentSize holds the summed bitmap bytes.
     */
    BimapCacheMap memoryCache = new BimapCacheMap(this);

    /**
     * Holds one BitmapRef per path; cleanupRefs removes an entry once the garbage collector
     * enqueues its reference.
     */
    Hashtable<String, BitmapRef> refCache = new Hashtable<>();

    ReferenceQueue<Bitmap> refQueue = new ReferenceQueue<>();

    private static BitmapCache instance;

    private BitmapCache() {
    }

    /**
     * Creates the instance lazily; the method is synchronized so that concurrent first calls share
     * one instance.
     */
    public synchronized static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }

        return instance;
    }

    public void put(String path, Bitmap bitmap) {
        if (path != null && bitmap != null) {
            // Reclaimed soft entries are purged before each insert.
            cleanupRefs();
            BitmapRef reference = new BitmapRef(this, path, bitmap, refQueue);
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
            // A key stored with a null value is removed here. A hit returns immediately, and the
            // get call also makes it the most recently used entry.
            synchronized (memoryCache) {
                if (memoryCache.containsKey(path)) {
                    bitmap = (Bitmap) memoryCache.get(path);
                    if (bitmap != null) {
                        return bitmap;
                    } else {
                        memoryCache.remove(path);
                    }
                }
            }
            // The disk load runs outside the lock, and its result is returned without being put
            // into either tier.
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
        BitmapRef ref;
        // poll does not block, so this drains only the references that are queued right now.
        while ((ref = (BitmapRef) refQueue.poll()) != null) {
            SDKLog.log(cacheTag, "Remove " + ref.key);
            refCache.remove(ref.key);
        }
    }

    public void clear() {
        synchronized (memoryCache) {
            memoryCache.clear();
            memoryCache.currentSize = 0;
        }
        // memoryCache.clear has just moved every strong bitmap into refCache; refCache.clear then
        // drops those entries as well.
        cleanupRefs();
        refCache.clear();

        System.gc();
        System.runFinalization();
    }

    /**
     * Passing true for access order makes iteration run from least to most recently used, which
     * both eviction paths rely on.
     */
    static final class BimapCacheMap extends LinkedHashMap {

        private static final long serialVersionUID = 877587823304246314L;

        long currentSize = 0;

        final BitmapCache owner;

        @SuppressWarnings("unchecked")
        @Override
        public Object put(Object key, Object value) {
            // Raw puts go through putBitmap so that currentSize stays accurate; a non-String key
            // or non-Bitmap value throws ClassCastException.
            return putBitmap((String) key, (Bitmap) value);
        }

        BimapCacheMap(BitmapCache owner) {
            super(5, 0.75f, true);
            this.owner = owner;
        }

        @Override
        protected final boolean removeEldestEntry(Map.Entry eldest) {
            boolean ret = false;
            // Runs after an insert and removes at most the single eldest entry. For example, with
            // a 64 MB limit, a 70 MB total and a 2 MB eldest bitmap, 68 MB remains after the
            // insert.
            if (currentSize > BitmapCache.maxMemoryBytes && eldest != null) {
                Bitmap val = (Bitmap) eldest.getValue();
                if (val == null) {
                    ret = true;
                } else {
                    long fl = ImageUtil.getBitmapSize(val);
                    currentSize -= fl;
                    ret = true;
                }
            } else {
                SDKLog.log("BitmapCache", "Cache file size:" + size());
            }

            return ret;
        }

        public Bitmap putBitmap(String key, Bitmap value) {
            if (key != null && value != null) {
                // The size is added before super.put, so an eviction triggered inside that put
                // already counts the new bitmap.
                long size = ImageUtil.getBitmapSize(value);
                currentSize += size;
                // super.put returns any displaced bitmap, and its size is subtracted so that
                // re-putting a path is not counted twice.
                value = (Bitmap) super.put(key, value);
                if (value != null) {
                    currentSize -= ImageUtil.getBitmapSize(value);
                }
            }
            return value;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void clear() {
            // Before the map is emptied, each non-null bitmap is re-registered as a soft reference
            // in the owner's refCache.
            for (Map.Entry<String, Bitmap> entry : (Set<Map.Entry<String, Bitmap>>) this.entrySet()) {
                String key = entry.getKey();
                Bitmap bitmap = entry.getValue();
                if (bitmap != null) {
                    BitmapRef reference = new BitmapRef(owner, key, bitmap, owner.refQueue);
                    owner.refCache.put(key, reference);
                }
            }
            currentSize = 0;
            super.clear();
        }

        /**
         * 按照给定信息调整缓存大小
         *
         * @param addPathSize 要增加的大小
         */
        @SuppressWarnings("unchecked")
        public void trimToSize(long addPathSize) {
            // Example with a 64 MB limit: 60 MB cached plus 10 MB incoming is 70. Removing two 4
            // MB eldest entries gives 66 and then 62, where the loop stops.
            long allSize = currentSize + addPathSize;
            if (allSize > BitmapCache.maxMemoryBytes) {
                ArrayList<String> removePaths = new ArrayList<String>();
                for (Map.Entry<String, Bitmap> entry : (Set<Map.Entry<String, Bitmap>>) entrySet()) {
                    Bitmap bitmap = entry.getValue();
                    long fs = ImageUtil.getBitmapSize(bitmap);
                    allSize -= fs;
                    // currentSize is reduced here because remove() below does not adjust it.
                    currentSize -= fs;
                    removePaths.add(entry.getKey());

                    if (allSize <= BitmapCache.maxMemoryBytes) break;
                }

                // Keys are removed after the loop, because removing them during the entry-set
                // iteration would throw ConcurrentModificationException.
                for (String key : removePaths) {
                    remove(key);
                }

                System.gc();
                System.runFinalization();
            }
        }
    }

    /**
     * Keeps its cache key so that cleanupRefs knows which refCache entry to drop after the bitmap
     * is reclaimed.
     */
    static class BitmapRef extends SoftReference<Bitmap> {
    
        final BitmapCache owner;
        String key = "";

        public BitmapRef(BitmapCache owner, String key, Bitmap referent, ReferenceQueue<? super Bitmap> q) {
            super(referent, q);
            this.owner = owner;
            this.key = key;
        }
    
    }

}
