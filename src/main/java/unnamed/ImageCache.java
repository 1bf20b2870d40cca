package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.lanrovan.lib.wacvolley.VolleyTools;

/**
 * Memory-cached image loader for the navigation bar's icons and buttons.
 */
public final class ImageCache implements ImageLoader.ImageCache {
    public static final ImageCache INSTANCE = new ImageCache();

    private final LruCache<String, Bitmap> cache = new LruCache<>(32);
    public final ImageLoader imageLoader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), this);

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
