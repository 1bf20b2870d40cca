package unnamed;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The media browser binder: once released, a browser binding to the service gets its binder. */
@RunWith(RobolectricTestRunner.class)
public class MediaBrowserMessengerTest {

    @Test
    public void browserBindingGetsTheBinderAfterRelease() {
        MediaBrowserMessenger binder = new MediaBrowserMessenger(new MediaBrowserServiceCompat() {
            @Override
            public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
                return new BrowserRoot("root", null);
            }

            @Override
            public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
                result.sendResult(null);
            }
        });

        binder.release();

        assertNotNull(binder.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    }
}
