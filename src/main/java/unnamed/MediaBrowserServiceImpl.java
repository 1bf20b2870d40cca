/*
 * Ties a MediaBrowserServiceCompat to a MediaItemLoader: release builds a new loader for the same
 * service with this object as host, stores it in impl and runs its onCreate.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public class MediaBrowserServiceImpl extends MediaBrowserDelegate implements MediaBrowserHost {
    public final MediaBrowserServiceCompat service2;

    public MediaBrowserServiceImpl(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        super(mediaBrowserServiceCompat);
        this.service2 = mediaBrowserServiceCompat;
    }

    @Override
    public void release() {
        (this.impl = new MediaItemLoader(this.service2, this)).onCreate();
    }
}
