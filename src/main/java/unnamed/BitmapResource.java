/*
 * Wraps a non-null bitmap together with the recycler it returns to. get hands out the bitmap,
 * getSize asks ThreadUtil for its size, and recycle offers it to the pool before destroying it.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResource implements PooledResource {
    public final Bitmap bitmap;
    public final BitmapRecycler bitmapPool;

    public BitmapResource(Bitmap bitmap, BitmapRecycler bitmapPool) {
        // The explicit throw after each helper call means the constructor can never finish with a
        // null final field, whatever the helper does.
        if (bitmap == null) {
            ApiResponseHandler.throwNullPointer("Bitmap must not be null");
            throw new NullPointerException();
        } else if (bitmapPool == null) {
            ApiResponseHandler.throwNullPointer("BitmapPool must not be null");
            throw new NullPointerException();
        } else {
            this.bitmap = bitmap;
            this.bitmapPool = bitmapPool;
        }
    }


    @Override
    public final Object get() {
        return this.bitmap;
    }

    @Override
    public final int getSize() {
        return ThreadUtil.getBitmapSize(this.bitmap);
    }

    // Hands the bitmap back for reuse; recycles it only if it was not taken
    @Override
    public final void recycle() {
        if (!this.bitmapPool.offer(this.bitmap)) {
            this.bitmap.recycle();
        }
    }

}
