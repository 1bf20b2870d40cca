/*
 * Stores a loaded bitmap in resource and posts message 1, carrying this target, to the handler at
 * the given uptime, so the handler thread picks up the bitmap at that moment.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

public final class HandlerBitmapTarget extends ResourceTarget {
    public Bitmap resource;
    public final Handler handler;
    public final int index;
    public final long uptimeMillis;

    public HandlerBitmapTarget(Handler handler, int i, long uptimeMillis) {
        this.handler = handler;
        index = i;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final void onResourceReady(Object obj, ItemMatcher transition) {
        resource = (Bitmap) obj;
        handler.sendMessageAtTime(handler.obtainMessage(1, this), uptimeMillis);
    }
}
