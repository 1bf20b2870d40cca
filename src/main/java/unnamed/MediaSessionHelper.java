/*
 * Static pass-throughs to the platform media session API. One clears a session's queue; the others
 * store a long, bitmap, text or string value under a key in a metadata builder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;

public abstract class MediaSessionHelper {
    public static void clearQueue(MediaSession mediaSession) {
        // Passing null removes whatever queue the session currently publishes.
        mediaSession.setQueue(null);
    }

    public static void putMetadataLong(MediaMetadata.Builder builder, String key, long value) {
        builder.putLong(key, value);
    }

    public static void putMetadataBitmap(MediaMetadata.Builder builder, String key, Bitmap bitmap) {
        builder.putBitmap(key, bitmap);
    }

    public static void putMetadataText(MediaMetadata.Builder builder, String key, CharSequence charSequence) {
        builder.putText(key, charSequence);
    }

    public static void putMetadataString(MediaMetadata.Builder builder, String key, String value) {
        builder.putString(key, value);
    }
}
