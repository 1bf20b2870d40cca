/*
 * Pools reusable bitmaps by byte size and config. groupedMap links one ListNode per BitmapKey in a
 * circular list around a head sentinel: getBitmap moves the used node just after head, addBitmap
 * links new nodes just before it, and removeLast scans backwards from before head. sortedSizes
 * counts pooled bitmaps per size for each config. Keys go back to keyPool only while it holds
 * fewer than 20.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

public final class SizeConfigStrategy {

    public static final Bitmap.Config[] argbConfigs;
    public static final Bitmap.Config[] rgb565Configs;
    public static final Bitmap.Config[] argb4444Configs;
    public static final Bitmap.Config[] alpha8Configs;

    static {
        // ARGB_8888 requests may also be served from pooled bitmaps whose config is null.
        argbConfigs = new Bitmap.Config[]{Bitmap.Config.ARGB_8888, null};
        rgb565Configs = new Bitmap.Config[]{Bitmap.Config.RGB_565};
        argb4444Configs = new Bitmap.Config[]{Bitmap.Config.ARGB_4444};
        alpha8Configs = new Bitmap.Config[]{Bitmap.Config.ALPHA_8};
    }

    public final ServiceHub2 keyPool = new ServiceHub2(18);
    public final MediaManager groupedMap = new MediaManager(11);
    public final HashMap sortedSizes = new HashMap();

    /**
     * For example, size 100 with RGB_565 gives "[100](RGB_565)".
     */
    public static String describeKey(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }

    /**
     * Requires a count for this size under this config; a missing count unboxes null and throws. A
     * count of 1 removes the size, so later ceilingKey lookups skip it.
     */
    public final void decrementCount(Integer size, Bitmap.Config config) {
        Map sizes = this.getSizes(config);
        Integer count = (Integer) sizes.get(size);
        if (count == 1) {
            sizes.remove(size);
        } else {
            sizes.put(size, count - 1);
        }

    }

    /**
     * Computes the byte size, then tries each candidate config in turn. It takes the first config
     * whose smallest pooled size at or above the request is at most eight times the request. A
     * 100-byte ARGB_8888 request with sizes {120, 1000} uses 120; with only {1000}, it falls
     * through to the null config.
     */
    public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        int size = BitmapSizes.byteCount(width, height, config);
        ServiceHub2 keyPool = this.keyPool;
        BitmapKey key = keyPool.obtainRequest(size, config);
        Bitmap.Config[] possibleConfigs;
        switch (config) {
            case ARGB_8888:
                possibleConfigs = argbConfigs;
                break;
            case RGB_565:
                possibleConfigs = rgb565Configs;
                break;
            case ARGB_4444:
                possibleConfigs = argb4444Configs;
                break;
            case ALPHA_8:
                possibleConfigs = alpha8Configs;
                break;
            default:
                possibleConfigs = new Bitmap.Config[]{config};
                break;
        }
        int length = possibleConfigs.length;
        for (int i = 0; i < length; ++i) {
            Bitmap.Config possibleConfig = possibleConfigs[i];
            Integer possibleSize = (Integer) this.getSizes(possibleConfig).ceilingKey(size);
            if (possibleSize != null && possibleSize <= size * 8) {
                // A different size or config needs a new key, so the unused request key goes back
                // to the pool.
                if (possibleSize != size || possibleConfig == null || !possibleConfig.equals(config)) {
                    ArrayDeque queue = (ArrayDeque) keyPool.target;
                    if (queue.size() < 20) {
                        queue.offer(key);
                    }
                    key = keyPool.obtainRequest(possibleSize, possibleConfig);
                }
                break;
            }
        }

        MediaManager groupedMap = this.groupedMap;
        HashMap entries = (HashMap) groupedMap.entries;
        ListNode entry = (ListNode) entries.get(key);
        if (entry == null) {
            entry = new ListNode(key);
            entries.put(key, entry);
        } else {
            // The entry already holds an equal key, so the fresh one is recycled.
            keyPool = key.pool;
            ArrayDeque m = (ArrayDeque) keyPool.target;
            if (m.size() < 20) {
                m.offer(key);
            }
        }

        // Unlinks the node and relinks it right after head, so removeLast, which starts from the
        // far end, reaches it last.
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        entry.next = (entry.prev = (ListNode) groupedMap.head).next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList items = entry.items;
        int count = items != null ? items.size() : 0;
        // Takes the most recently added bitmap for the key. An entry left empty stays mapped until
        // removeLast drops it.
        Bitmap bitmap = count > 0 ? (Bitmap) entry.items.remove(count - 1) : null;
        if (bitmap != null) {
            this.decrementCount(BitmapSizes.byteCountOf(bitmap), bitmap.getConfig());
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // Reuses the bitmap's memory for the requested dimensions, using ARGB_8888 when the
            // bitmap's config is null.
            bitmap.reconfigure(width, height, bitmapConfig);
        }

        return bitmap;
    }

    /**
     * Creates the per-config TreeMap on first use; a null config is a valid HashMap key.
     */
    public final NavigableMap getSizes(Bitmap.Config config) {
        HashMap sortedSizes = this.sortedSizes;
        NavigableMap value = (NavigableMap) sortedSizes.get(config);
        if (value == null) {
            value = new TreeMap();
            sortedSizes.put(config, value);
        }

        return value;
    }

    /**
     * Links a new node just before head, where removeLast looks first, and raises the count for
     * the bitmap's size. For example, a second 100-byte bitmap turns {100=1} into {100=2}.
     */
    public final void addBitmap(Bitmap bitmap) {
        int size = BitmapSizes.byteCountOf(bitmap);
        ServiceHub2 keyPool = this.keyPool;
        BitmapKey key = keyPool.obtainRequest(size, bitmap.getConfig());
        MediaManager groupedMap = this.groupedMap;
        HashMap entries = (HashMap) groupedMap.entries;
        ListNode entry = (ListNode) entries.get(key);
        if (entry == null) {
            entry = new ListNode(key);
            entry.prev = entry;
            entry.prev = (entry.next = (ListNode) groupedMap.head).prev;
            entry.next.prev = entry;
            entry.prev.next = entry;
            entries.put(key, entry);
        } else {
            keyPool = key.pool;
            ArrayDeque m = (ArrayDeque) keyPool.target;
            if (m.size() < 20) {
                m.offer(key);
            }
        }

        if (entry.items == null) {
            entry.items = new ArrayList();
        }

        entry.items.add(bitmap);
        Map sizes = this.getSizes(bitmap.getConfig());
        sizes.put(
                key.size,
                sizes.get(key.size) != null
                        ? ((int) sizes.get(key.size)) + 1
                        : 1
        );
    }

    public final Bitmap removeLast() {
        MediaManager groupedMap = this.groupedMap;
        ListNode head = (ListNode) groupedMap.head;
        Object last = null;

        // Walks backwards from the node before head. Empty nodes met on the way are unlinked,
        // unmapped and their keys recycled, and the first node holding a bitmap yields it. Returns
        // null when no node holds a bitmap.
        for (ListNode value = head.prev; !value.equals(head); value = value.prev) {
            Object key = value.value;
            int bitmapCount = value.items != null ? value.items.size() : 0;
            Bitmap bitmap = bitmapCount > 0 ? (Bitmap) value.items.remove(bitmapCount - 1) : null;

            if (bitmap != null) {
                last = bitmap;
                break;
            }

            value.prev.next = value.next;
            value.next.prev = value.prev;
            ((HashMap) groupedMap.entries).remove(key);
            BitmapKey bitmapkey = (BitmapKey) key;
            ArrayDeque queue = (ArrayDeque) bitmapkey.pool.target;
            if (queue.size() < 20) {
                queue.offer(bitmapkey);
            }
        }

        Bitmap removed = (Bitmap) last;
        if (last != null) {
            this.decrementCount(BitmapSizes.byteCountOf((Bitmap) last), ((Bitmap) last).getConfig());
        }

        return removed;
    }

    @Override
    public final String toString() {
        StringBuilder s = StringBuilders.of("SizeConfigStrategy{groupedMap=")
                .append(this.groupedMap)
                .append(", sortedSizes=").append("(");
        // Produces text such as "SizeConfigStrategy{groupedMap=...,
        // sortedSizes=(ARGB_8888[{100=2}])}". The trailing ", " after the last config is cut off.
        for (Map.Entry entry : (Set<Map.Entry>) this.sortedSizes.entrySet()) {
            s.append(entry.getKey()).append('[').append(entry.getValue()).append("], ");
        }
        if (!this.sortedSizes.isEmpty()) {
            s.replace(s.length() - 2, s.length(), "");
        }
        return s.append(")}").toString();
    }
}
