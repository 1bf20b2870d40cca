/*
 * Resizes a bitmap resource to a target size in one of two modes fixed at construction. Type 0
 * scales the image to fill the target and crops the overflow equally on both sides; any other type
 * scales it to fit inside the target, keeping its aspect ratio. Output bitmaps come from the pool
 * when it has one and are newly allocated otherwise. The result is wrapped in a new pool-backed
 * resource unless the input bitmap comes back unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

public final class CenterCropFitTransformation implements BitmapTransformation {
    // 0 selects center crop, any other value fit center
    public final int type;
    /**
     * Pool that supplies reusable output bitmaps and takes back ones that go unused.
     */
    public final BitmapPool bitmapPool;

    public CenterCropFitTransformation(BitmapPool bitmapPool, int i) {
        this.type = i;
        this.bitmapPool = bitmapPool;
    }

    public final Resource transform(Resource resource, int i, int i2) {
        if (!ThreadUtil.isValidDimensions(i, i2)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + i + " or height: " + i2 + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        Bitmap bitmap = (Bitmap) resource.get();
        // Integer.MIN_VALUE in either dimension is replaced by the source's own size in that
        // dimension.
        if (i == Integer.MIN_VALUE) {
            i = bitmap.getWidth();
        }
        if (i2 == Integer.MIN_VALUE) {
            i2 = bitmap.getHeight();
        }
        Bitmap result;
        switch (this.type) {
            case 0: {
                // The pooled bitmap is fetched before the size check, so when the source already
                // matches and is returned as is, it still has to be given back or recycled after
                // the switch.
                Bitmap pooled = this.bitmapPool.get(i, i2, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
                if (bitmap.getWidth() == i && bitmap.getHeight() == i2) {
                    result = bitmap;
                } else {
                    Matrix matrix = new Matrix();
                    float dx = 0.0f;
                    float scale;
                    float dy;
                    // Compares aspect ratios by cross-multiplying. When the source is relatively
                    // wider, it is scaled by height and shifted left to centre it horizontally;
                    // otherwise it is scaled by width and centred vertically. Example: a 200x100
                    // source into a 100x100 target gives 200*100 > 100*100, scale 1.0 and dx =
                    // (100 - 200) * 0.5 = -50, so the middle 100 columns are kept.
                    if (bitmap.getWidth() * i2 > bitmap.getHeight() * i) {
                        scale = ((float) i2) / ((float) bitmap.getHeight());
                        dx = (((float) i) - (((float) bitmap.getWidth()) * scale)) * 0.5f;
                        dy = 0.0f;
                    } else {
                        scale = ((float) i) / ((float) bitmap.getWidth());
                        dy = (((float) i2) - (((float) bitmap.getHeight()) * scale)) * 0.5f;
                    }
                    matrix.setScale(scale, scale);
                    // Offsets are snapped to whole pixels by adding 0.5 and truncating with an int
                    // cast before translating.
                    matrix.postTranslate((float) ((int) (dx + 0.5f)), (float) ((int) (dy + 0.5f)));
                    if (pooled != null) {
                        result = pooled;
                    } else {
                        // A fresh bitmap uses the source's config, or ARGB_8888 when that config
                        // is null.
                        result = Bitmap.createBitmap(i, i2, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
                    }
                    if (result != null) {
                        result.setHasAlpha(bitmap.hasAlpha());
                    }
                    Canvas canvas = new Canvas(result);
                    // Flags 6 combine Paint.FILTER_BITMAP_FLAG and DITHER_FLAG, so scaled pixels
                    // are filtered and dithered.
                    Paint paint = new Paint(6);
                    canvas.drawBitmap(bitmap, matrix, paint);
                }
                // A pooled bitmap that went unused is offered back to the pool and recycled only
                // if the pool refuses it.
                if (pooled != null && pooled != result && !this.bitmapPool.put(pooled)) {
                    pooled.recycle();
                }
                break;
            }
            default:
                if (bitmap.getWidth() == i && bitmap.getHeight() == i2) {
                    Log.isLoggable("TransformationUtils", 2);
                } else {
                    // The smaller ratio wins so the whole image fits. Example: a 400x200 source
                    // into 100x100 gives min(0.25, 0.5) = 0.25 and an output of 100x50; the int
                    // casts truncate fractions.
                    float min = Math.min(((float) i) / ((float) bitmap.getWidth()), ((float) i2) / ((float) bitmap.getHeight()));
                    int width = (int) (((float) bitmap.getWidth()) * min);
                    int height = (int) (((float) bitmap.getHeight()) * min);
                    // If the fitted size equals the source size, nothing is drawn and the source
                    // is returned. Example: 100x50 into 200x50 gives min(2, 1) = 1, so the size is
                    // unchanged.
                    if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                        Bitmap.Config config;
                        if (bitmap.getConfig() != null) {
                            config = bitmap.getConfig();
                        } else {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        // Here the pool is asked only once a resize is known to be needed, so
                        // nothing has to be handed back.
                        result = this.bitmapPool.get(width, height, config);
                        if (result == null) {
                            result = Bitmap.createBitmap(width, height, config);
                        }
                        if (result != null) {
                            result.setHasAlpha(bitmap.hasAlpha());
                        }
                        if (Log.isLoggable("TransformationUtils", 2)) {
                            bitmap.getWidth();
                            bitmap.getHeight();
                            result.getWidth();
                            result.getHeight();
                        }
                        Canvas canvas2 = new Canvas(result);
                        Matrix matrix2 = new Matrix();
                        matrix2.setScale(min, min);
                        canvas2.drawBitmap(bitmap, matrix2, new Paint(6));
                        // This break skips the later result = bitmap assignment, keeping the drawn
                        // bitmap.
                        break;
                    }
                    Log.isLoggable("TransformationUtils", 2);
                }
                result = bitmap;
                break;
        }
        // An unchanged bitmap returns the original resource rather than wrapping it again; a null
        // result returns null.
        if (bitmap.equals(result)) {
            return resource;
        }
        if (result == null) {
            return null;
        }
        return new BitmapResource(result, this.bitmapPool);
    }

    /**
     * Type 0 reports the center-crop key, and every other type reports the fit-center key.
     */
    public String getId() {
        switch (this.type) {
            case 0:
                return "CenterCrop.com.bumptech.glide.load.resource.bitmap";
            default:
                return "FitCenter.com.bumptech.glide.load.resource.bitmap";
        }
    }
}
