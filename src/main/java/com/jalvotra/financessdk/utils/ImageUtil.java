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

    /**
     * Shrinks the picture at path (longer side at most maxImageSize) and writes it back as JPEG of
     * jpegQuality; a file that isn't an image is left as it is.
     */
    public static void processImageFile(String path, int maxImageSize, int jpegQuality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            return;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= maxImageSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        float scale = (float) maxImageSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        java.io.OutputStream os = null;
        try {
            os = new java.io.FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, os);
        } catch (java.io.IOException e) {
            SDKLog.e("ImageUtil", "processImageFile: " + e);
        } finally {
            StrongUtils.closeQuietly(os);
        }
    }

    /**
     * Writes bitmap to path as JPEG, lowering the quality (from 90, by 10, not below 10) until the
     * file takes at most maxBytes; a null bitmap writes nothing.
     */
    public static void compressToFile(Bitmap bitmap, String path, int maxBytes) throws java.io.IOException {
        if (bitmap == null) {
            return;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxBytes > 0 && out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        java.io.FileOutputStream file = new java.io.FileOutputStream(path);
        try {
            out.writeTo(file);
        } finally {
            file.close();
        }
    }
}
