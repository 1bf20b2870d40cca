package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Process-wide cache of decoded bitmaps, keyed by file path. A miss is decoded from the file and
 * kept; every access to cache is synchronized on the map itself.
 */
public final class BitmapCache {
    private static BitmapCache instance;
    public final HashMap<String, Bitmap> cache = new HashMap<>();

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap get(String path) {
        if (path == null) {
            return null;
        }
        synchronized (cache) {
            Bitmap bitmap = cache.get(path);
            if (bitmap != null) {
                return bitmap;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            synchronized (cache) {
                cache.put(path, bitmap);
            }
        }
        return bitmap;
    }
}
