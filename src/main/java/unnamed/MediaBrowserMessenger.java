package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

import androidx.media.MediaBrowserServiceCompat;

public final class MediaBrowserMessenger implements RemoteBinder {

    public Messenger mMessenger;

    public MediaBrowserMessenger(MediaBrowserServiceCompat service) {
    }

    @Override
    public final void release() {
        // mMessenger starts null, so onBind needs this to have run first.
        mMessenger = new Messenger((Handler) null);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Only the media browser service action receives the binder; other actions get null.
        if (MediaBrowserServiceCompat.SERVICE_INTERFACE.equals(intent.getAction())) {
            return this.mMessenger.getBinder();
        }
        return null;
    }
}
