/*
 * A soft reference to a Bitmap that carries its cache key, so the key is still readable after the
 * collector clears the reference and enqueues it on the supplied queue.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public final class BitmapSoftReference extends SoftReference {

    public final String key;

    public BitmapSoftReference(String key, Bitmap reference, ReferenceQueue referenceQueue) {
        super(reference, referenceQueue);
        this.key = key;
    }
}
