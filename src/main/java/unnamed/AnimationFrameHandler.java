/*
 * Handles two message kinds on a DelayedLoader's handler. What 1 delivers a loaded animation frame
 * and what 2 releases a frame's image request. A delivered frame replaces the loader's current
 * request and updates the owning FrameAnimationDrawable, then the loader is started again. The
 * replaced frame is sent back as a what 2 message, so its request is cleared later.
 * ThreadUtil.checkThread runs before each clear.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class AnimationFrameHandler implements Handler.Callback {
    public final DelayedLoader owner;

    public AnimationFrameHandler(DelayedLoader delayedLoader) {
        this.owner = delayedLoader;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i == 1) {
            HandlerBitmapTarget handlerbitmaptarget = (HandlerBitmapTarget) message.obj;
            DelayedLoader delayedloader = this.owner;
            Handler handler = delayedloader.handler;
            // While paused, the delivered frame is not shown; it is released at once through a
            // what 2 message.
            if (delayedloader.paused) {
                handler.obtainMessage(2, handlerbitmaptarget).sendToTarget();
                return true;
            }
            HandlerBitmapTarget old = delayedloader.request;
            delayedloader.request = handlerbitmaptarget;
            FrameAnimationDrawable frameDrawable = delayedloader.listener;
            int current = handlerbitmaptarget.index;
            // A drawable with no callback stops playing. Its loader is marked detached and paused,
            // and the loader's current request is cleared.
            if (frameDrawable.getCallback() == null) {
                frameDrawable.stop();
                DelayedLoader frameLoader = frameDrawable.frameLoader;
                frameLoader.attached = false;
                ImageTarget prev = frameLoader.request;
                if (prev != null) {
                    ThreadUtil.checkThread();
                    LoadRequest request = prev.getRequest();
                    if (request != null) {
                        ((ResponseCallback3) request).clear();
                        prev.setRequest(null);
                    }
                    frameLoader.request = null;
                }
                frameLoader.paused = true;
                frameDrawable.invalidateSelf();
            } else {
                frameDrawable.invalidateSelf();
                // Reaching the last index counts one finished loop; with 10 frames that is index
                // 9. A maxLoopCount of -1 means unlimited; otherwise playback stops once loopCount
                // reaches it.
                if (current == frameDrawable.frameState.frameSource.frameCount - 1) {
                    frameDrawable.loopCount++;
                }
                int maxLoops = frameDrawable.maxLoopCount;
                if (maxLoops != -1 && frameDrawable.loopCount >= maxLoops) {
                    frameDrawable.stop();
                }
            }
            if (old != null) {
                delayedloader.handler.obtainMessage(2, old).sendToTarget();
            }
            // started is cleared before start() is called again for the next frame.
            delayedloader.started = false;
            delayedloader.start();
            return true;
        } else if (i == 2) {
            ImageTarget target = (HandlerBitmapTarget) message.obj;
            ThreadUtil.checkThread();
            LoadRequest request = target.getRequest();
            if (request != null) {
                ((ResponseCallback3) request).clear();
                target.setRequest(null);
            }
        }
        // What 2 and any unknown code return false, so the Handler's own handleMessage is still
        // invoked.
        return false;
    }
}
