/*
 * Volley image listener that sets a loaded bitmap on an ImageView held only weakly, so a pending
 * load does not keep the view reachable.
 */
package unnamed;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.WeakReference;

public final class ImageViewLoaderListener implements ImageLoader.ImageListener {
    public final WeakReference imageViewRef;

    public ImageViewLoaderListener( final WeakReference imageViewRef ) {
        this.imageViewRef = imageViewRef;
    }

    @Override
    public void onResponse( final ImageLoader.ImageContainer response, final boolean isImmediate ) {
        // Both the bitmap and the still-live view are checked; a null bitmap leaves the view
        // untouched.
        if ( response.getBitmap() != null && imageViewRef.get() != null ) {
            ((ImageView) imageViewRef.get()).setImageBitmap( response.getBitmap() );
        }
    }

    @Override
    public void onErrorResponse( final VolleyError error ) {
    }
}
