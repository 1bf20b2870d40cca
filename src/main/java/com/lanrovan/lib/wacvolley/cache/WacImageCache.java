/*
 * Serves as Volley's ImageLoader image cache by mapping each URL to a file in the app's cache
 * directory. putBitmap compresses the bitmap into that file in a format guessed from the URL, and
 * getBitmap asks MediaManager for the bitmap at the same path. clearAll deletes the cache
 * directory and also empties the shared BitmapCache map, and the single instance is reached
 * through getInstance.
 */
package com.lanrovan.lib.wacvolley.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.util.Objects;

import unnamed.AppContext;
import unnamed.BroadcastHelper;
import unnamed.FinanceUtils;
import unnamed.ImageFontUtils;
import unnamed.BitmapCache;
import unnamed.MediaManager;

/**
 * 图片缓存封装
 */
public class WacImageCache implements ImageLoader.ImageCache {

    private static final String TAG = "WacImageCache";

    /**
     * Fills MediaManager.appContext from the application context only while it is still null, so
     * an earlier value is kept.
     */
    private WacImageCache() {

        if (MediaManager.appContext == null) {
            MediaManager.appContext = AppContext.getInstance().getContext().getApplicationContext();
        }
    }

    /**
     * Holding the instance in a nested class defers construction until getInstance first reads it,
     * and JVM class initialization makes that creation happen once.
     */
    public static class WacImageCacheHolder {
        private static WacImageCache mInstance = new WacImageCache();

        private WacImageCacheHolder() {

        }
    }

    /**
     * Both getBitmap and putBitmap build their key here, so a URL maps to the same file path for
     * reading and for writing.
     */
    private String createKey(String url) {
        File cacheFile = new File(getCacheDir(), BroadcastHelper.toCacheFileName(url));
        return cacheFile.getPath();
    }

    public static File getCacheDir() {

        Context context = AppContext.getInstance().getContext();
        boolean mounted = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        return mounted ? context.getExternalCacheDir() : context.getApplicationContext()
                .getCacheDir();
    }

    public static WacImageCache getInstance() {
        return WacImageCacheHolder.mInstance;
    }

    /**
     * 清空所有
     */
    public void clearAll() {

        try {
            FinanceUtils.deleteRecursively(getCacheDir());
        } catch (Throwable throwable) {
            throwable.getMessage();
        }

        BitmapCache memory = BitmapCache.getInstance();
        // The clear runs while holding the lock of memory.cache, so code that synchronizes on that
        // same map cannot interleave with it.
        synchronized (memory.cache) {
            memory.cache.clear();
        }
    }

    private Bitmap.CompressFormat guessFormat(String url) {

        if (TextUtils.isEmpty(url)) {
            // 默认按jpg处理
            return Bitmap.CompressFormat.JPEG;
        }

        // 如果格式名称太长，认为是没有指定扩展
        String tailString = url.substring(url.lastIndexOf(".") + 1);
        // A URL without a dot yields the whole URL here, and query strings stay attached:
        // "b.png?v=1" gives "png?v=1", seven characters, so JPEG is chosen.
        if (TextUtils.isEmpty(tailString) || tailString.length() > 4) {
            return Bitmap.CompressFormat.JPEG;
        }

        if (Bitmap.CompressFormat.PNG.toString().equalsIgnoreCase(tailString)) {
            //png类型
            return Bitmap.CompressFormat.PNG;
        }

        if (Bitmap.CompressFormat.WEBP.toString().equalsIgnoreCase(tailString)) {
            // webp类型
            return Bitmap.CompressFormat.WEBP;
        }

        // 其他类型都按照jpg处理
        return Bitmap.CompressFormat.JPEG;
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bmp = null;
        String path = createKey(url);
        bmp = MediaManager.getInstance().fetchBitmap(path);
        return bmp;

    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        String keyPath = createKey(url);
        Bitmap.CompressFormat format = guessFormat(url);
        Objects.toString(format);
        ImageFontUtils.compressToFile(bitmap, keyPath, format, 204800);
    }

}
