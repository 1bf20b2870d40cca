/*
 * Caches bitmaps in an access-ordered LinkedHashMap while currentSize tracks their summed byte
 * size. Every put goes through cacheBitmap so that removeEldestEntry can evict the least recently
 * used entry once the total passes CacheStore.MAX_SIZE. clear moves the bitmaps into
 * cacheStore.softRefs as soft references before it empties the map.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * <strong>Note: This class only used to hold bitmap</strong>.
 */
public final class BitmapLruCache extends LinkedHashMap {

    private static final long serialVersionUID = 877587823304246314L;

    public final CacheStore cacheStore;
    public long currentSize;

    public BitmapLruCache(CacheStore cacheStore) {
        super(5, 0.75f, true);
        this.cacheStore = cacheStore;
    }

    /**
     * Returns at once if currentSize plus needSize fits MAX_SIZE. Otherwise it drops entries of
     * cacheStore.cache in iteration order until the total fits. With a limit of 100, currentSize
     * 90 and needSize 20, the total is 110; a first entry of 15 bytes brings it to 95, so only
     * that key is removed.
     */
    public final void trimToSize(long needSize) {

        @SuppressWarnings("unchecked")
        AbstractMap<String, Bitmap> cache = this.cacheStore.cache;

        long totalSize = this.currentSize + needSize;

        if (totalSize <= CacheStore.MAX_SIZE) return;

        ArrayList<String> gcKeys = new ArrayList<String>();

        long freedSize;

        for (Map.Entry<String, Bitmap> each : cache.entrySet()) {
            freedSize = ImageUtils.getBitmapSize(each.getValue());

            this.currentSize -= freedSize;
            totalSize -= freedSize;

            gcKeys.add(each.getKey());

            if (totalSize <= CacheStore.MAX_SIZE) {
                break;
            }
        }

        // Keys are removed after the loop so that the map is not changed while its entry set is
        // being iterated.
        for (String key : gcKeys) {
            cache.remove(key);
        }

        System.gc();
        System.runFinalization();
    }

    public final Bitmap cacheBitmap(String key, Bitmap value) {

        // A null key or value stores nothing and returns value unchanged.
        if (key != null && value != null) {
            // The new bitmap is counted before super.put because put consults removeEldestEntry,
            // which reads currentSize.
            this.currentSize = this.currentSize + ImageUtils.getBitmapSize(value);

            Bitmap old = (Bitmap) super.put(key, value);
            if (old != null) {
                this.currentSize = this.currentSize - ImageUtils.getBitmapSize(old);
            }
            return old;
        }

        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void clear() {
        for (Map.Entry<String, Bitmap> entry : (Set<Map.Entry<String, Bitmap>>) this.entrySet()) {
            String key = entry.getKey();
            Bitmap value = entry.getValue();

            if (value == null) continue;

            BitmapSoftReference ref = new BitmapSoftReference(key, value, this.cacheStore.queue);
            this.cacheStore.softRefs.put(key, ref);
        }
        this.currentSize = 0;
        super.clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object put(Object key, Object value) {
        return cacheBitmap((String) key, (Bitmap) value);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {

        // Evicts the eldest entry only while currentSize exceeds MAX_SIZE, and subtracts its
        // bytes. An entry holding a null bitmap is evicted with no change to the size.
        if (this.currentSize > CacheStore.MAX_SIZE && eldest != null) {
            Bitmap value = (Bitmap) eldest.getValue();
            if (value == null) return true;
            this.currentSize -= ImageUtils.getBitmapSize(value);
        } else {
            this.size();
            return false;
        }

        return true;
    }
}
