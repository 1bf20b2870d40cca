package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

import androidx.media.MediaBrowserServiceCompat;

import java.lang.reflect.Field;

public final class MediaBrowserMessenger implements RemoteBinder {

    public Messenger mMessenger;

    private final MediaBrowserServiceCompat service;

    public MediaBrowserMessenger(MediaBrowserServiceCompat service) {
        this.service = service;
    }

    @Override
    public final void release() {
        // mMessenger starts null, so onBind needs this to have run first. Its handler is the
        // service's own, which answers the browser clients' messages.
        try {
            Field handler = MediaBrowserServiceCompat.class.getDeclaredField("mHandler");
            handler.setAccessible(true);
            mMessenger = new Messenger((Handler) handler.get(service));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
