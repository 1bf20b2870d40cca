package unnamed;

import android.view.View;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * The agreement checkbox hint of the login (kind 2) and register (kind 4) screens: once the hint
 * picture is loaded its view shows, and after three loops of the animation DispatchRunnable kind
 * 17 or 18 hides it again. c is the screen.
 */
public final class FontQueryResult implements RequestListener {
    public final Object c;
    public final int kind;

    public FontQueryResult(Object screen, int kind) {
        this.c = screen;
        this.kind = kind;
    }

    @Override
    public final boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        View view = ((ViewTarget) target).getView();
        view.setVisibility(View.VISIBLE);
        // One loop lasts the sum of the frame delays; a still picture is hidden at once.
        long loop = 0;
        if (resource instanceof GifDrawable) {
            GifDecoder decoder = ((GifDrawable) resource).getDecoder();
            for (int i = 0; i < decoder.getFrameCount(); i++) {
                loop += decoder.getDelay(i);
            }
        }
        view.postDelayed(new DispatchRunnable(this, kind == 2 ? 17 : 18), loop * 3);
        return false;
    }
}
