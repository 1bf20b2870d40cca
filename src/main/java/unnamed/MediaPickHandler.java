package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picks one item from the gallery: mediaType 1 a video, any other value an image.
 */
public final class MediaPickHandler extends CaptureHandler {
    public final int mediaType;

    public MediaPickHandler(int mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public final Intent buildIntent() {
        if (mediaType == 1) {
            return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        }
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    @Override
    public final Uri singleUri(Intent data) {
        return data != null ? data.getData() : null;
    }
}
