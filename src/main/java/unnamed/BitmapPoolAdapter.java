/*
 * Glide LruCache of Resource values, sized by each resource's own getSize. On eviction it recycles
 * the resource on the main thread when a pool is attached, and defers through a Handler message if
 * a recycle is already running.
 */
package unnamed;

import android.os.Handler;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

public final class BitmapPoolAdapter extends LruCache {
    public ResourceRecordStore pool;

    public BitmapPoolAdapter(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int getSize(Object item) {
        // Capacity is counted in the units that Resource.getSize reports, so maxSize is not an
        // entry count.
        return ((Resource) item).getSize();
    }

    @Override
    public final void onItemEvicted(Object evictedKey, Object evictedValue) {
        Key key = (Key) evictedKey;
        Resource resource = (Resource) evictedValue;
        // With no pool attached, evicted resources are dropped without being recycled.
        if (this.pool != null) {
            ThreadUtil.assertMainThread();
            HandlerHolder handlerHolder = (HandlerHolder) this.pool.filePath;
            handlerHolder.getClass();
            ThreadUtil.assertMainThread();
            // active being true means this eviction came in while another recycle was running, so
            // the resource goes to the handler as message 1 and is not recycled inline.
            if (handlerHolder.active) {
                ((Handler) handlerHolder.handler).obtainMessage(1, resource).sendToTarget();
                return;
            }
            // Wrapping the recycle in active sends any eviction it triggers down the deferred path
            // above.
            handlerHolder.active = true;
            resource.recycle();
            handlerHolder.active = false;
        }
    }
}
