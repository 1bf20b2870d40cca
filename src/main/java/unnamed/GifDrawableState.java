/*
 * Shared constant state for animated GIF drawables. It holds the GIF header, raw bytes, first
 * frame, target size and the bitmap helpers, and both newDrawable variants build an
 * AnimatedGifDrawable over this same object.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class GifDrawableState extends Drawable.ConstantState {
    public final GifHeader state;
    public final byte[] data;
    public final BitmapPool transformation;
    public final Bitmap firstFrame;
    public final Context appContext;
    public final BitmapTransformation requestOptions;
    public final int width;
    public final int height;
    public final BitmapProvider loader;

    /**
     * The field named transformation receives the BitmapPool argument, and requestOptions receives
     * the BitmapTransformation. Only the application context is kept, so the state does not hold
     * on to a shorter-lived context.
     */
    public GifDrawableState(GifHeader gifHeader, byte[] data, Context context, BitmapTransformation bitmapTransformation, int width, int height, BitmapProvider bitmapProvider, BitmapPool bitmapPool, Bitmap bitmap) {
        this.state = gifHeader;
        this.data = data;
        this.transformation = bitmapPool;
        this.firstFrame = bitmap;
        this.appContext = context.getApplicationContext();
        this.requestOptions = bitmapTransformation;
        this.width = width;
        this.height = height;
        this.loader = bitmapProvider;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new AnimatedGifDrawable(this);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        return new AnimatedGifDrawable(this);
    }
}
