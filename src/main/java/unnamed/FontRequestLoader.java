/*
 * Loads a Typeface for a font request: it checks typefaceCache under queryKey, then fetches fonts
 * through ApiConfig.fetchFonts. The fetch status and the per-font results are folded into one
 * code, and only code 0 goes on to build a Typeface, which is cached when the build succeeds.
 * loadTypeface reads and writes typefaceCache but does not touch the executor, lock or
 * pendingLoads.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontRequestLoader {
    public static final dn0 typefaceCache;
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final kg1 pendingLoads;

    static {
        typefaceCache = new dn0(16);
        // There are zero core threads, one worker at most and an unbounded queue, so tasks run one
        // at a time; the worker ends after 10 seconds idle.
        executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new ThreadFactoryImpl(0));
        ThreadPoolExecutor executor = FontRequestLoader.executor;
        executor.allowCoreThreadTimeOut(true);
        lock = new Object();
        pendingLoads = new kg1();
    }

    public static TypefaceResult loadTypeface(String queryKey, Context context, BroadcastHelper FontRequest, int DEFAULT_TIMEOUT_MILLIS) {
        dn0 lruCache = typefaceCache;
        Typeface typeface = (Typeface) lruCache.a(queryKey);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        }
        FontQueryResult result;
        try {
            result = ApiConfig.fetchFonts(context, FontRequest);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing font provider package gives code -1.
            return new TypefaceResult(-1);
        }
        n00[] fonts = (n00[]) result.fonts;
        int statusCode = result.status;
        // 1 when no fonts came back, -2 or -3 for a failed query, else the first non-zero font result (-3 if negative)
        int resultCode = 1;
        if (statusCode == 0) {
            if (fonts != null && fonts.length != 0) {
                resultCode = 0;
                // Example: font results 0, 5, 2 give code 5; results 0, -7 give -3; all zeros
                // leave 0.
                for (n00 font : fonts) {
                    int fontResult = font.e;
                    if (fontResult != 0) {
                        resultCode = fontResult < 0 ? -3 : fontResult;
                        break;
                    }
                }
            }
        } else if (statusCode == 1) {
            resultCode = -2;
        } else {
            resultCode = -3;
        }
        // Any non-zero code, including 1 for an empty font list, returns without building a
        // Typeface.
        if (resultCode != 0) {
            return new TypefaceResult(resultCode);
        }
        // This point is reached only when the status was 0 and every font result was 0. A null
        // build maps to -3 and is not cached.
        Typeface created = TypefaceBuilder.impl.createFromFonts(context, fonts, DEFAULT_TIMEOUT_MILLIS);
        if (created != null) {
            lruCache.b(queryKey, created);
            return new TypefaceResult(created);
        }
        return new TypefaceResult(-3);
    }
}
