package com.quavovia.data;

import android.support.v4.util.LruCache;

import java.security.InvalidParameterException;

/**
 * 数据项缓存，可缓存从数据库中加载的数据项，
 * 将从数据库中第一次加载数据项缓存到内存中
 */
public final class DataCache extends LruCache<String, BaseData> {

    /**
     * Created eagerly when the class loads, so every caller shares one cache.
     */
    private static DataCache mInstance = new DataCache();

    public static DataCache getInstance() {
        return mInstance;
    }

    private DataCache() {
        // LruCache counts each entry as size 1 by default. That holds at most 1000 items, and the
        // least recently used is evicted first.
        super(1000);

    }

    /**
     * 从缓存或数据库中获取数据项
     * @param cls
     * @param id
     * @param <T>
     * @return
     */
    public <T extends BaseData> BaseData get(Class<T> cls, long id) {
        return get(cls, id, true);
    }

    /**
     * 从缓存或数据库中获取数据项
     * @param cls
     * @param id
     * @param flag true:缓存中获取不到从数据库中获取，false:缓存中获取不到不再从数据库中获取
     * @param <T>
     * @return
     */
    public <T extends BaseData> BaseData get(Class<T> cls, long id, boolean flag) {
        // The key is the class name followed directly by the id, e.g.
        // "com.quavovia.data.News" + 42 gives "com.quavovia.data.News42".
        BaseData b = get(cls.getName() + id);
        if (b == null) {
            if (flag) {
                b = BaseData.deserializeFromDb(cls, id);
                if (b != null) {
                    // Only rows found in the database are cached. A miss is not remembered, so it
                    // queries again on every call.
                    this.put(b);
                }
            }
        }
        return b;
    }

    public <T extends BaseData> void put(BaseData n) {
        // LruCache itself rejects null values. This throws a clearer exception first.
        if (n == null) {
            throw new InvalidParameterException("Can't cache null data");
        }
        // The key uses the runtime class, so a subclass instance is stored under its own name and
        // must be looked up with that same class.
        this.put(n.getClass().getName() + n.getId(), n);
    }

    public <T extends BaseData> BaseData remove(BaseData n) {
        if (n == null) return null;

        return this.remove(n.getClass().getName() + n.getId());
    }

    public <T extends BaseData> BaseData remove(String clsName, long id) {
        // Ids of zero or below are treated as never stored, and the cache is not touched.
        if (clsName == null || id <= 0) return null;

        return this.remove(clsName + id);
    }
}
