/*
 * Configures a model request builder for one decoder and, on each loadNextFrame call, submits a
 * HandlerBitmapTarget bound to a main-thread Handler. The running and loadPending flags gate
 * submission: nothing happens unless running is true and no load is pending. Each submission sets
 * loadPending, so at most one request goes out until that flag is false again.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class DelayedLoader {
    public final BitmapListener listener;
    public final k40 gifDecoder;
    public final Handler handler;
    public boolean running;
    public boolean loadPending;
    public u30 requestBuilder;
    public HandlerBitmapTarget current;
    public boolean finished;

    public DelayedLoader(Context context, BitmapListener listener, k40 gifDecoder, int width, int height) {
        BitmapCache target = BitmapPoolManager.get(context).pool;
        SessionManager target2 = new SessionManager(target, 11);
        ModelLoaderFactory target3 = new ModelLoaderFactory(1);
        ResourceComponents errMsgClear18 = ComponentRegistry.instance.forContext(context);
        gf0 engine195 = errMsgClear18.defaults;
        u30 cLayerIT = new ModelRequestBuilder(errMsgClear18.engine, errMsgClear18.context, k40.class,
                target3, errMsgClear18.tracker, errMsgClear18.owner);
        Object bzipV = engine195.b;
        cLayerIT.h = gifDecoder;
        cLayerIT.j = true;
        DelegatingRequest pool15 = cLayerIT.g;
        if (pool15 != null) {
            pool15.overrideSession = ErrorConsumer.DEFAULT;
        }
        if (pool15 != null) {
            pool15.overrideBody = target2;
        }
        cLayerIT.q = false;
        cLayerIT.u = 2;
        cLayerIT.c(width, height);
        // Both flags start false, so loadNextFrame does nothing until running is set to true.
        running = false;
        loadPending = false;
        Handler handler = new Handler(Looper.getMainLooper(), new AnimationFrameHandler(this));
        this.listener = listener;
        this.gifDecoder = gifDecoder;
        this.handler = handler;
        requestBuilder = cLayerIT;

    }

    public final void loadNextFrame() {
        if (running && !loadPending) {

            loadPending = true;
            k40 decoder = gifDecoder;
            decoder.a();
            long currentPosition = SystemClock.uptimeMillis();

            int frameDelay;
            int framePointer;
            // The delay comes from the decoder only when both checks pass; otherwise -1 is used.
            if (decoder.j.c > 0 && (framePointer = decoder.i) >= 0) {
                frameDelay = decoder.b(framePointer);
            } else {
                frameDelay = -1;
            }
            // Example: an uptime of 5000 and a delay of 100 give a target time of 5100; with the
            // -1 fallback the target is 4999, already in the past.
            long nextFrameTime = currentPosition + frameDelay;

            // The target carries the main-looper handler, the decoder's current index and the
            // computed target time.
            HandlerBitmapTarget cacheWriter = new HandlerBitmapTarget(handler, decoder.i, nextFrameTime);

            requestBuilder.d(new ResourceLoadListener()).b(cacheWriter);
        }
    }
}
