/*
 * Builds a fetch task for a model, chosen by kind. With kind 0 it deduplicates ModelUrl values
 * through the cache of the ContextInitializer target, so equal URLs share one instance, and
 * returns a UrlFetchTask. Any other kind wraps a raw URL in a ModelUrl and passes it to the target
 * as a Font2.
 */
package unnamed;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;

public final class CachedUrlLoader implements Font2 {

    @Override
    public final CancellableTask buildData(int width, int height, Object model) {
        switch (this.kind) {
            case 0: {
                ModelUrl url = (ModelUrl) model;
                ContextInitializer initializer = (ContextInitializer) this.target;
                // With no target the URL is fetched as given, without any cache lookup.
                if (initializer != null) {
                    BoundedCache cache = (ModelCache) initializer.cache;
                    ArrayDeque pool = CacheKey.pool;
                    // Lookup keys come from the shared CacheKey pool; a null poll means the pool
                    // is empty, so a new key is made.
                    CacheKey key = (CacheKey) pool.poll();
                    if (key == null) {
                        key = new CacheKey();
                    }

                    // Reuse an equal URL already in the cache, else remember this one
                    key.model = url;
                    Object cached = ((LinkedHashMap) cache.entries).get(key);
                    // The lookup key goes back to the pool right after get, so the cache never
                    // holds it. The key stored by put is taken from the pool afresh and is not
                    // offered back.
                    pool.offer(key);
                    ModelUrl cachedUrl = (ModelUrl) cached;
                    if (cachedUrl == null) {
                        CacheKey newKey = (CacheKey) pool.poll();
                        if (newKey == null) {
                            newKey = new CacheKey();
                        }

                        newKey.model = url;
                        cache.put(newKey, url);
                    } else {
                        url = cachedUrl;
                    }
                }

                return new UrlFetchTask(url);
            }
            default: {
                // Here target must be a Font2 and model a URL, or the casts throw
                // ClassCastException.
                return ((Font2) this.target).buildData(width, height, new ModelUrl((URL) model));
            }
        }

    }

    public final Object target;

    public final int kind;

    public CachedUrlLoader(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
