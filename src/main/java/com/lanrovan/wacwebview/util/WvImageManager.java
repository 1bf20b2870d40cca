package com.lanrovan.wacwebview.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Loads the icons of the page's title bar buttons, with a small memory cache.
 */
public final class WvImageManager {
    private static WvImageManager instance;
    private final ImageLoader imageLoader;

    private WvImageManager() {
        RequestQueue queue = Volley.newRequestQueue(SDKManager.getInstance().getContext());
        final LruCache<String, Bitmap> cache = new LruCache<>(32);
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized WvImageManager getInstance() {
        if (instance == null) {
            instance = new WvImageManager();
        }
        return instance;
    }

    public void displayImage(NetworkImageView view, String url) {
        view.setImageUrl(url, imageLoader);
    }
}
