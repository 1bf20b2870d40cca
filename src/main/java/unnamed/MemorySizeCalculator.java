/*
 * Sizes an image memory cache and bitmap pool from the device's memory class and screen size.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int mBitmapPoolSize;
    public final int mMemoryCacheSize;

    public MemorySizeCalculator(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int memoryClassBytes = am.getMemoryClass() * 1048576;
        // Low-RAM devices allow 33% of the memory class instead of 40%.
        float factor = am.isLowRamDevice() ? 0.33f : 0.4f;
        // Example: a memory class of 256 gives 268,435,456 bytes, and 0.4 of that rounds to
        // 107,374,182.
        int targetMemoryCacheSize = Math.round(memoryClassBytes * factor);
        int screenSize = (metrics.widthPixels * metrics.heightPixels);
        // Pool gets 16 bytes per screen pixel and cache 8. For 1080x2400 that is 41,472,000 and
        // 20,736,000, totalling 62,208,000, which fits the example target.
        int bitmapPoolSize = screenSize * 16;
        int memoryCacheSize = screenSize * 8;
        if (memoryCacheSize + bitmapPoolSize <= targetMemoryCacheSize) {
            this.mMemoryCacheSize = memoryCacheSize;
            this.mBitmapPoolSize = bitmapPoolSize;
        } else {
            // When the screen-based sizes exceed the target, the target is split into sixths: two
            // go to the cache and four to the pool.
            int part = Math.round(targetMemoryCacheSize / 6.0f);
            this.mMemoryCacheSize = 2 * part;
            this.mBitmapPoolSize = part * 4;
        }
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            Formatter.formatFileSize(context, this.mMemoryCacheSize);
            Formatter.formatFileSize(context, this.mBitmapPoolSize);
            Formatter.formatFileSize(context, targetMemoryCacheSize);
            am.getMemoryClass();
            am.isLowRamDevice();
        }
    }
}
