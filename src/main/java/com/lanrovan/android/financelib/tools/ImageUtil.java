package com.lanrovan.android.financelib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading of the finance pages through Glide. An empty URL shows the placeholder (or
 * nothing) instead of starting a load.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * Loads with the view's own context.
     */
    public static void load(String url, ImageView imageView) {
        loadImage(imageView.getContext(), url, imageView);
    }

    /**
     * Loads with the view's own context.
     */
    public static void load(String url, ImageView imageView, int placeholderRes, int errorRes) {
        loadImageWithPlaceholder(imageView.getContext(), url, imageView, placeholderRes, errorRes);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        loadImageWithPlaceholder(context, url, imageView, placeholderRes, placeholderRes);
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int defaultRes) {
        loadImageWithPlaceholder(context, url, imageView, defaultRes, defaultRes);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView,
                                                int placeholderRes, int errorRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    public static void loadImageWithDrawable(Context context, String url, ImageView imageView, Drawable placeholder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * null when the file is missing or not an image.
     */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
