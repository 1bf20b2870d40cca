package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading for the SDK: remote images through Glide, local files decoded directly.
 */
public class ImageUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Bytes the bitmap takes in memory; 0 for null. */
    public static long getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        return (long) bitmap.getRowBytes() * bitmap.getHeight();
    }

    /** Decodes the file at path; null when it is missing or not an image. */
    public static Bitmap loadBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            SDKLog.e("ImageUtil", "loadBitmap out of memory: " + path);
            return null;
        }
    }

    /** Loads url into view; placeholder (0 for none) shows until it arrives. */
    public static void loadImage(String url, ImageView view, int placeholder) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        Context context = appContext != null ? appContext : view.getContext();
        if (placeholder != 0) {
            Glide.with(context).load(url).placeholder(placeholder).into(view);
        } else {
            Glide.with(context).load(url).into(view);
        }
    }
}
