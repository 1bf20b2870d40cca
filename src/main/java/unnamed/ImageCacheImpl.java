package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of the image viewer's loader: keeps the last few bitmaps by request key.
 */
public final class ImageCacheImpl implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> cache = new LruCache<>(10);

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
