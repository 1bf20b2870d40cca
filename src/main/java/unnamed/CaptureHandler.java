package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * A picker request whose result is one item: the file chooser gets it as a one-element array, or
 * null when there is none.
 */
public abstract class CaptureHandler extends AppUtils4 {

    public abstract Uri singleUri(Intent data);

    @Override
    public final Uri[] intentToUri(Intent data) {
        Uri uri = singleUri(data);
        return uri == null ? null : new Uri[] { uri };
    }
}
