/*
 * Adapts a MediaBrowserServiceCompat by creating a ServiceProxy for it in onCreate and forwarding
 * that creation call to the proxy.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public class MediaBrowserServiceCompatImpl extends BaseServiceImpl implements ServiceCompatProxy {
    public final MediaBrowserServiceCompat serviceCompat;

    public MediaBrowserServiceCompatImpl(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        super(mediaBrowserServiceCompat);
        this.serviceCompat = mediaBrowserServiceCompat;
    }

    @Override
    public final void onCreate() {
        // The proxy is built at creation, not in the constructor, so serviceProxy stays unset
        // until onCreate runs.
        this.serviceProxy = new ServiceProxy(this.serviceCompat, this);
        this.serviceProxy.onCreate();
    }
}
