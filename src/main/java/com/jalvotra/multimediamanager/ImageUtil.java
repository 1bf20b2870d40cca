package com.jalvotra.multimediamanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image file helpers: shrink pictures before upload, thumbnails, cache sizes.
 */
public final class ImageUtil {
    /** Longest side of a picture kept for upload. */
    private static final int MAX_SIDE = 1280;
    /** Longest side of a thumbnail. */
    private static final int THUMB_SIDE = 200;

    private ImageUtil() {
    }

    /**
     * Rewrites the picture at path as a JPEG whose longest side is at most 1280 px; a smaller
     * picture or a file that isn't an image is left as it is.
     */
    public static void processImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        if (side <= MAX_SIDE) {
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (side / (opts.inSampleSize * 2) >= MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap != null) {
            saveImage(scale(bitmap, MAX_SIDE), path);
        }
    }

    /** The picture scaled so its longest side is at most 200 px; null for a null source. */
    public static Bitmap createThumbnail(String thumbnailPath, Bitmap source) {
        return source == null ? null : scale(source, THUMB_SIDE);
    }

    /** Writes bitmap to path as a JPEG (quality 80); false when it can't be written. */
    public static boolean saveImage(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /** Total bytes of the files under dir; 0 for a missing directory. */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getDirSize(f) : f.length();
            }
        }
        return size;
    }

    private static Bitmap scale(Bitmap source, int maxSide) {
        int w = source.getWidth();
        int h = source.getHeight();
        int side = Math.max(w, h);
        if (side <= maxSide) {
            return source;
        }
        float f = (float) maxSide / side;
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(w * f)), Math.max(1, Math.round(h * f)), true);
    }
}
