package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;

/**
 * Static pass-throughs to MediaSession and MediaMetadata.Builder with no checks of their own.
 */
public abstract class MediaSessionHelper {
    public static void clearQueue(MediaSession mediaSession) {
        // A null queue clears the queue that the session shows to controllers.
        mediaSession.setQueue(null);
    }

    public static void putMetadataLong(MediaMetadata.Builder builder, String str, long j) {
        builder.putLong(str, j);
    }

    public static void putMetadataBitmap(MediaMetadata.Builder builder, String str, Bitmap bitmap) {
        builder.putBitmap(str, bitmap);
    }

    public static void putMetadataText(MediaMetadata.Builder builder, String str, CharSequence charSequence) {
        builder.putText(str, charSequence);
    }

    public static void putMetadataString(MediaMetadata.Builder builder, String str, String str2) {
        builder.putString(str, str2);
    }
}
