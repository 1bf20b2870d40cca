/*
 * Turns a decoded bitmap resource into a drawable resource, built with the stored Resources and
 * recycled through the stored bitmap pool.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

public final class BitmapDrawableTranscoder implements ResourceTranscoder {
    public final Resources resources;
    public final BitmapPool bitmapPool;

    public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource transcode(Resource bitmapResource) {
        // A new drawable and state are created on every call, and the wrapped resource shares the
        // same bitmap.
        return new BitmapDrawableResource(new BitmapStateDrawable(resources, new BitmapState((Bitmap) bitmapResource.get())),
                bitmapPool);
    }

    @Override
    public final String getId() {
        // Returns the same constant identifier for every instance, whatever resources or pool it
        // holds.
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }

}
