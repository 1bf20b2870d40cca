/*
 * A final subclass that hands the media browser service straight to its
 * MediaBrowserServiceCompatImpl parent and adds nothing of its own.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public final class MediaBrowserServiceDelegate extends MediaBrowserServiceCompatImpl {
    public MediaBrowserServiceDelegate(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        super(mediaBrowserServiceCompat);
    }
}
