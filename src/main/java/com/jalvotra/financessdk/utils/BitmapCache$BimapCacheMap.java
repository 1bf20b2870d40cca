package com.jalvotra.financessdk.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Access-ordered LinkedHashMap (third constructor argument true), so iteration runs from least to
 * most recently used. currentSize sums ImageUtil.getBitmapSize over the stored bitmaps.
 */
final class BitmapCache$BimapCacheMap extends LinkedHashMap {

    private static final long serialVersionUID = 877587823304246314L;

    long currentSize = 0;

    final BitmapCache owner;

    @SuppressWarnings("unchecked")
    @Override
    public Object put(Object key, Object value) {
        // Routes a plain put through putBitmap so currentSize is updated.
        return putBitmap((String) key, (Bitmap) value);
    }

    BitmapCache$BimapCacheMap(BitmapCache owner) {
        super(5, 0.75f, true);
        this.owner = owner;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        boolean ret = false;
        // LinkedHashMap calls this after each insert. At most one eldest entry is evicted per
        // insert, and only while currentSize is above BitmapCache.maxMemoryBytes.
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

    /**
     * Returns the bitmap previously stored under key, or null. With a null key or value, nothing
     * is stored and value comes back unchanged.
     */
    public Bitmap putBitmap(String key, Bitmap value) {
        if (key != null && value != null) {
            long size = ImageUtil.getBitmapSize(value);
            currentSize += size;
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
        // Before the entries are dropped, each non-null bitmap is registered in the owner's
        // refCache as a soft reference.
        for (Map.Entry<String, Bitmap> entry : (Set<Map.Entry<String, Bitmap>>) this.entrySet()) {
            String key = entry.getKey();
            Bitmap bitmap = entry.getValue();
            if (bitmap != null) {
                BitmapCache$BitmapRef reference = new BitmapCache$BitmapRef(owner, key, bitmap, owner.refQueue);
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
        long allSize = currentSize + addPathSize;
        if (allSize > BitmapCache.maxMemoryBytes) {
            ArrayList<String> removePaths = new ArrayList<String>();
            // Evicts from the least recently used end until currentSize plus addPathSize fits. For
            // example, with a limit of 100, current 90 and add 30, entries are removed until at
            // least 20 is freed.
            for (Map.Entry<String, Bitmap> entry : (Set<Map.Entry<String, Bitmap>>) entrySet()) {
                Bitmap bitmap = entry.getValue();
                long fs = ImageUtil.getBitmapSize(bitmap);
                allSize -= fs;
                currentSize -= fs;
                removePaths.add(entry.getKey());

                if (allSize <= BitmapCache.maxMemoryBytes) break;
            }

            // Removal happens after the loop, because removing during entrySet iteration throws
            // ConcurrentModificationException.
            for (String key : removePaths) {
                remove(key);
            }

            System.gc();
            System.runFinalization();
        }
    }
}
