/*
 * Derives image-size limits once, when the class is first loaded, from the screen metrics of the
 * app context. With no context it falls back to fixed defaults of 800, 768000 and 80. The fields
 * stay public, static and writable.
 */
package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jalvotra.financessdk.JalvotraFundEnv;

/**
 * 通用图片大小限制参数
 */
public abstract class BitmapAstrict {

    public static int maxImageSize;
    public static long maxCacheSize;
    public static int jpegQuality;

    static {
        Context context = JalvotraFundEnv.getAppContext();
        if (context == null) {
            maxImageSize = 800;
            maxCacheSize = 768000;
            jpegQuality = 80;
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Uses the longer screen side, never below 800, so a 1080x1920 screen gives 1920.
            maxImageSize = Math.max(Math.max(metrics.widthPixels, metrics.heightPixels), 800);
            // For 1920 this is 1920*1920 doubled, 7372800, which is then capped at one eighth of
            // BitmapCache.maxMemoryBytes.
            maxCacheSize = Math.min(Math.max(768000, (maxImageSize * maxImageSize) << 1), BitmapCache.maxMemoryBytes >> 3);
            // Quality is set by the shorter side: both sides above 320 gives 80, both above 240
            // gives 54, and anything else gives 40.
            if (metrics.heightPixels > 240 && metrics.widthPixels > 240) {
                if (metrics.heightPixels > 320 && metrics.widthPixels > 320 ){
                    jpegQuality = 80;
                }else {
                    jpegQuality = 54;
                }
            } else {
                jpegQuality = 40;
            }
        }
    }

}
