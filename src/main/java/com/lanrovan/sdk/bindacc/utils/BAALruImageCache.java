/*
 * Two-level bitmap cache for Volley's ImageLoader: an in-memory LRU first, then files in the app
 * cache directory named by the MD5 of the URL. getInstance lazily creates the single instance, and
 * its constructor sizes the shared static memoryCache. getBitmap checks memory and then disk, and
 * it copies disk hits into memory. putBitmap first calls getBitmap and writes to both levels only
 * when neither level has the URL.
 */
package com.lanrovan.sdk.bindacc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.lanrovan.lib.common.utils.MD5Util;
import com.lanrovan.lib.extension.app.AppContextStatic;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存：
 * 图片不仅会缓存到内存，也会缓存到磁盘
 */
public class BAALruImageCache implements ImageLoader.ImageCache {

    public static BAALruImageCache getInstance() {
        // The instance is created on the first call, and the constructor is the only place
        // memoryCache is assigned, so getBitmap and putBitmap depend on this having run first.
        if (instance == null) {
            instance = new BAALruImageCache();
        }

        return instance;
    }

    private static LruCache<String, Bitmap> memoryCache;

    private static BAALruImageCache instance = null;

    private BAALruImageCache() {
        //获取系统分配给应用程序的最大内存，取其八分之一作为内存缓存大小
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Capacity and sizeOf are both in bytes, so the limit is an eighth of the heap: a 256 MB
        // max heap gives a 32 MB cache, and least recently used bitmaps are evicted beyond that.
        int mCacheSize = maxMemory / 8;
        memoryCache = new LruCache<String, Bitmap>(mCacheSize) {

            //必须重写此方法，来测量Bitmap的大小
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key,value);
            }

            protected int bitmapSize(String key, Bitmap bm){
                // Size is row stride times height; a 100×100 bitmap with 400-byte rows counts as
                // 40,000 bytes.
                return  bm.getRowBytes() * bm.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        //先从内存缓存中获取Bitmap
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap == null) {
            //再从硬盘缓存中获取
            File imgFile = new File(AppContextStatic.getContext().getCacheDir() + "/" + MD5Util.md5(url));
            if (imgFile.exists()) {
                BufferedInputStream buffInput = null;
                try {
                    buffInput = new BufferedInputStream(new FileInputStream(imgFile));
                    // decodeStream returns null for data it cannot decode; nothing is then put in
                    // memory and null is returned, which the caller sees as a miss.
                    bitmap = BitmapFactory.decodeStream(buffInput);
                    //成功获取到硬盘缓存，再放入内存缓存
                    if (bitmap != null) {
                        memoryCache.put(url, bitmap);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // Errors on close are ignored because the bitmap has already been decoded or
                    // has failed.
                    try {
                        if (buffInput != null) {
                            buffInput.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }

        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        // Because getBitmap also checks disk, this may read and decode the file; a URL already on
        // disk is moved into memory by that call and is not rewritten.
        if (getBitmap(url) == null) {//已经存在就不存了
            //放入内存缓存
            memoryCache.put(url, bitmap);
            BufferedOutputStream bos = null;
            //再放入硬盘缓存
            try {
                bos =  new BufferedOutputStream(new FileOutputStream(AppContextStatic.getContext().getCacheDir() + "/" + MD5Util.md5(url)));
                // Images with an alpha channel are stored as PNG so transparency survives reload;
                // others are stored as JPEG at quality 100.
                bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, bos);  //以PNG或JPEG格式存储
            } catch (FileNotFoundException e) {
            } finally {
                try {
                    // The disk write is best effort: if the file cannot be opened it is skipped
                    // silently, and the memory copy stays.
                    if(bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }

}
